/*
 * ImageView that tints its drawable with a colour state list read from a styled attribute, applied
 * as a colour filter in SRC_IN mode. Both constructors load the attribute and apply the tint at
 * once. drawableStateChanged reapplies the tint when the list is stateful, so the colour follows
 * the view's drawable state.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList = null;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadTintAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // Takes the list's colour for the current drawable state, or 0 when no state matches.
            // SRC_IN keeps the drawable's shape and replaces its colours with that one.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        // A missing resource is swallowed, which leaves tintList null and the view untinted. A
        // null context skips loading entirely.
        try {
            if (context != null) {
                TintTypedArray attrArray = TintTypedArray.obtainStyledAttributes(context, attrs, ViewResources.Styleables.TintableImageView, defStyle, 0);

                //get the image tint color: a color resource if one is referenced, else the inline value
                try {
                    int imageTintResourceId = attrArray.getResourceId(0, 0);
                    if (imageTintResourceId != 0) {
                        tintList = AppCompatResources.getColorStateList(context, imageTintResourceId);
                    } else {
                        tintList = attrArray.getColorStateList(0);
                    }
                } finally {
                    // Recycled before applyTint, which reads only fields and no longer needs the
                    // array, and also when the tint cannot be resolved.
                    attrArray.recycle();
                }

                applyTint();
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A stateless list was already applied during construction, so only a stateful list needs
        // reapplying when the state changes.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
