/*
 * Animation listener that sets a view to GONE when an animation ends, and ignores start and repeat
 * events.
 */
package com.mivorio.dev660614.app751982;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    /**
     * Held weakly so a pending animation does not keep the view reachable. If the view has been
     * collected, the end event does nothing.
     */
    final WeakReference<View> viewRef;
    final int visibilityOnEnd;

    public HideOnAnimationEnd(View view) {
        this.viewRef = new WeakReference<View>(view);
        this.visibilityOnEnd = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibilityOnEnd);
        }
    }
}
