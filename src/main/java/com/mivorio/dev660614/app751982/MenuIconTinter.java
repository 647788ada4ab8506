/*
 * Tints a menu item's icon with one colour, and does nothing when the item or its icon is null.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                // Mutated before tinting so the tint stays on this drawable instead of spreading
                // to others that share its state.
                DrawableCompat.setTint(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
