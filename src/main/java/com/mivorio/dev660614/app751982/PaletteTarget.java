/*
 * Glide target that draws nothing and passes a decoded Palette to a PaletteCallback. The public
 * constructor fixes both dimensions at SIZE_ORIGINAL, so getSize reports the original-size marker
 * to Glide at once and the image is not scaled to any view. Start and failure events only run the
 * BaseTarget behaviour.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {
    /**
     * Not final, so the callback can be replaced or cleared after construction. It is read when
     * each result arrives.
     */
    PaletteCallback callback;

    private final int width;
    private final int height;

    /**
     * SIZE_ORIGINAL for both width and height passes the size check in getSize(cb) as the
     * original-size marker.
     */
    public PaletteTarget(PaletteCallback callback) {
        this(callback, SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;

        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width
                    + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }

        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Palette palette, GlideAnimation<? super Palette> glideAnimation) {
        // A null callback simply drops the result.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
