package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

final class ShareIntentFactory {

    /**
     * Answers from the platform alone: the wallpaper service came with API 5.
     */
    static boolean isWallpaperUnsupported() {
        // Depends only on the running platform version, not on any device service.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }

    /**
     * Shares the app itself: its name and store link, through a chooser.
     */
    static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the app name, a space, then the store page link for this package.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser, titled by share_using, lets the user pick the target each time.
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}
