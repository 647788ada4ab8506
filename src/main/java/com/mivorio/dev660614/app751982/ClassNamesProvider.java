/*
 * Declares a single lookup that returns class names for a context.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
