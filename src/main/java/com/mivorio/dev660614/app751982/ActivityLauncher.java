package com.mivorio.dev660614.app751982;

import android.app.Activity;

/**
 * The wallpaper goes through the "Set as" chooser wherever there is one. This app has no handler
 * of its own for a missing chooser, so the screens then set the wallpaper directly.
 */
final class ActivityLauncher {
    static boolean useChooserForWallpaper() {
        return true;
    }

    static boolean canHandleMissingActivity() {
        return false;
    }

    static void handleMissingActivity(Activity activity) {
    }
}
