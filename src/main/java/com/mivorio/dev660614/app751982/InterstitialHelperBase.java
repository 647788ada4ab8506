/*
 * Base for interstitial ad helpers. It holds one pending action and runs it at the point that the
 * subclass's getAdType selects: before the ad request, after it, when the ad shows, or when it
 * shows or closes. showInterstitial stores the action and runs it at once in the early cases or
 * when no ad is ready. Otherwise the action waits for onAdShown or onAdClosed, and each of these
 * paths notifies AdHelper that the interstitial finished. A static receiver stores the audio item
 * from a paused-state broadcast while awaitingAudioItem is set.
 */
package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String extra = intent.getStringExtra("");

                // valueOf throws IllegalArgumentException for a name that is not a PlaybackState
                // constant, and NullPointerException when the extra is missing.
                PlaybackStates.PlaybackState receivedState = PlaybackStates.PlaybackState.valueOf(extra);
                switch (receivedState) {
                    case Paused:
                        // Only the first paused broadcast after the flag is raised is captured;
                        // lowering the flag makes later ones leave currentAudioItem alone.
                        if (awaitingAudioItem) {
                            currentAudioItem = intent.getParcelableExtra("");
                            awaitingAudioItem = false;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    boolean enabled = true;
    static Context appContext = null;
    static AudioServiceReceiver audioReceiver;
    static AudioItem currentAudioItem = null;
    static boolean awaitingAudioItem = false;

    private Runnable pendingAction = null;

    private void runPendingAction() {
        // The action is cleared after it runs, so it runs at most once however many callbacks
        // reach this method.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final boolean showInterstitial(Runnable action) {
        boolean result;

        pendingAction = action;
        if (getAdType() == AdState.BEFORE_REQUEST) {
            runPendingAction();
            AdHelper.onInterstitialFinished();
        }

        result = isAdReady();
        // When no ad is ready, or the type is AFTER_REQUEST, the action runs now; otherwise it
        // waits for the show or close callback. The result reports readiness, not whether an ad
        // appeared.
        if (!result || getAdType() == AdState.AFTER_REQUEST) {
            runPendingAction();
            AdHelper.onInterstitialFinished();
        }

        return result;
    }

    protected abstract boolean showAdFor(Activity parentActivity);
    protected abstract void loadAd();
    protected abstract boolean isAdReady();
    protected abstract boolean isAdLoaded();
    protected void onAdDismissed() { }
    protected abstract int getAdType();

    protected final void onAdShown() {
        // AdHelper is notified on every show, but the action runs here only for ON_SHOWN and
        // ON_SHOWN_OR_CLOSED.
        if (getAdType() == AdState.ON_SHOWN || getAdType() == AdState.ON_SHOWN_OR_CLOSED)
            runPendingAction();
        AdHelper.onInterstitialFinished();
    }

    protected final void onAdClosed() {
        // If the action already ran on show, it was cleared, so closing does not run it a second
        // time.
        if (getAdType() == AdState.ON_SHOWN_OR_CLOSED)
            runPendingAction();
        AdHelper.onInterstitialFinished();
    }
}
