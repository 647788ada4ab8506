package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Stand-in for the support library's resource helper (AppCompatResources).
 */
public final class b {
    /** The colour state list of the resource. */
    public static ColorStateList a(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
