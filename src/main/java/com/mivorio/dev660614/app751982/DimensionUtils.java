/*
 * Converts dp to whole pixels at the display density, rounding: 1.3dp at density 2.0 gives 2.6, so
 * 3.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.util.TypedValue;

final class DimensionUtils {
    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
