/*
 * Bottom-anchored LinearLayout that slides up into view, or slides down while fading out. The
 * animation duration comes from a styled attribute and defaults to 300 ms. setVisibleAnimated acts
 * only when the request differs from the tracked state. Showing places the panel at the parent's
 * bottom and makes it visible before animating. Hiding either animates and sets GONE when the
 * animation ends, or sets GONE at once.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int animationDuration = 300;
    /**
     * Tracks the last requested state, not the real visibility, so repeated calls with the same
     * value are ignored even while an animation is running.
     */
    private boolean isShown = false;
    private Animation fadeOutAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute of the SlidingPanel styleable. The array is recycled as
        // soon as the value is read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ViewResources.Styleables.SlidingPanel, 0, 0);
        animationDuration = attributes.getInt(0, 300);
        attributes.recycle();

        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setVisibleAnimated(boolean visible, boolean animate) {
        if (visible != this.isShown) {
            Rect bounds = new Rect();
            // True when any part of the panel is on screen. A hide request for a panel already out
            // of view skips the animation.
            boolean isVisible = getLocalVisibleRect(bounds);
            Animation animation = null;
            AnimationSet set = new AnimationSet(true);

            this.isShown = visible;
            if (this.isShown) {
                // Replaces the layout params with RelativeLayout ones, so the panel expects a
                // RelativeLayout parent. It fills the width and sits against the bottom edge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(layoutParams);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one full panel height below its resting place and moves up to it.
                    // Before the first layout, getHeight is 0 and there is nothing to slide.
                    animation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animate && isVisible) {
                    // Slides down by its own height while the fade from R.anim.fade runs in the
                    // same set. The listener sets GONE only at the end, so the panel stays drawn
                    // while it moves.
                    animation = new TranslateAnimation(0, 0, 0, getHeight());
                    animation.setAnimationListener(animationListener);
                    set.addAnimation(fadeOutAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }

            // The set was built with a shared interpolator, so the duration and accelerate curve
            // apply to both the slide and the fade.
            if (animate && (animation != null)) {
                set.addAnimation(animation);
                set.setDuration(animationDuration);
                set.setInterpolator(new AccelerateInterpolator(1));
                startAnimation(set);
            }
        }
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Parcelable state that stores a visibility value after the superclass state. writeToParcel
     * and the Parcel constructor must write and read it in the same order.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        int visibility;

        private SavedState(Parcel in) {
            super(in);
            this.visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
    }
}
