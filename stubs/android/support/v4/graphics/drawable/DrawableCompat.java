package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's DrawableCompat; the platform's drawables tint themselves.
 */
public final class DrawableCompat {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
