package com.mivorio.dev660614.app751982;

import android.content.Intent;

final class IntentLauncher {

    /**
     * With ads on, the start waits behind the interstitial; otherwise it starts at once.
     */
    static void launch(MivorioActivity activity, Intent intent) {
        if (activity.isAdsEnabled()) {
            // The start is wrapped in the runnable and happens only when the ad helper runs it.
            AdHelper.showInterstitial(new StartActivityRunnable(activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }
}
