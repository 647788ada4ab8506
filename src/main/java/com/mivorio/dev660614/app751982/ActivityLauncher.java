package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The wallpaper goes through the "Set as" chooser wherever there is one. This app has no handler
 * of its own for a missing chooser, so the screens then set the wallpaper directly. Up and About
 * from the options menu launch here too.
 */
final class ActivityLauncher {
    /**
     * Always true, so the wallpaper offer goes through the "Set as" chooser wherever one resolves.
     */
    static boolean useChooserForWallpaper() {
        return true;
    }

    /**
     * Always false, so the screens fall back to setting the wallpaper directly.
     */
    static boolean canHandleMissingActivity() {
        return false;
    }

    static void handleMissingActivity(Activity activity) {
    }

    /**
     * A detail screen finishes, back to the list it came from; another screen goes to the parent
     * that the manifest names, or finishes when there is none.
     */
    static boolean navigateUp(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        // A detail screen only finishes, which brings back the list beneath it. Elsewhere
        // CLEAR_TOP reuses the parent if it is already in the task.
        if (!(activity instanceof MivorioActivity && ((MivorioActivity) activity).isDetailActivity())
                && parent != null) {
            activity.startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Runs in every branch, and Up always reports itself handled.
        activity.finish();
        return true;
    }

    static boolean openAbout(Activity activity) {
        // Stays empty if the package lookup fails, and the message then ends in a bare space.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
