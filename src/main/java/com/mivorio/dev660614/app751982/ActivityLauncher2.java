package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

final class ActivityLauncher2 {

    /**
     * A detail screen finishes, back to the list it came from; another screen goes to the parent
     * that the manifest names, or finishes when there is none.
     */
    static boolean navigateUp(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (!(activity instanceof MivorioActivity && ((MivorioActivity) activity).isDetailActivity())
                && parent != null) {
            activity.startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        activity.finish();
        return true;
    }

    static boolean openAbout(Activity activity) {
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
