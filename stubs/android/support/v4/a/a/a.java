package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's DrawableCompat; the platform's drawables tint themselves.
 */
public final class a {
    /** Wraps the drawable for tinting. */
    public static Drawable e(Drawable drawable) {
        return drawable;
    }

    /** Tints the drawable. */
    public static void a(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
