package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad layer. No ad network is reached here: the content-ad area stays empty and
 * no interstitial is ever ready, so an action waiting on one runs at once.
 */
final class AdHelper {
    private static final InterstitialHelperBase interstitial = new InterstitialHelperBase() {
        @Override
        protected boolean showAdFor(Activity parentActivity) {
            return false;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean isAdReady() {
            return false;
        }

        @Override
        protected boolean isAdLoaded() {
            return false;
        }

        @Override
        protected int getAdType() {
            return AdState.ON_SHOWN_OR_CLOSED;
        }
    };

    static void loadContentAd(Activity activity, LinearLayout contentAdLayout) {
    }

    static void onDashboardCreated() {
    }

    static void onInterstitialFinished() {
    }

    /** Runs the action behind an interstitial. */
    static boolean showInterstitial(Runnable action) {
        return interstitial.showInterstitial(action);
    }
}
