package com.mivorio.dev660614.app751982;

/**
 * When an interstitial's pending action runs: before the ad is asked for, after the request, when
 * it shows, or when it shows or closes.
 */
final class AdState {
    /**
     * Four distinct codes, 0 to 3, in the order an ad's life runs.
     */
    static final int BEFORE_REQUEST = 0;
    static final int AFTER_REQUEST = 1;
    static final int ON_SHOWN = 2;
    static final int ON_SHOWN_OR_CLOSED = 3;
}
