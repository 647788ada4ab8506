package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Stand-in for the support library's resource helper (AppCompatResources).
 */
public final class AppCompatResources {
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Needs API 23 here, unlike the library's backport.
        return context.getColorStateList(resId);
    }
}
