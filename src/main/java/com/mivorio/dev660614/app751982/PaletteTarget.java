package com.mivorio.dev660614.app751982;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    PaletteCallback callback;

    private final int width;
    private final int height;

    /**
     * MIN_VALUE for both width and height fails the size check in a(cb) unless it counts as the
     * original-size marker there.
     */
    public PaletteTarget(PaletteCallback callback) {
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;

        this.width = width;
        this.height = height;
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // Both dimensions must be positive or marked as original size, or the request is rejected
        // before any callback runs.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width
                    + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }

        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        // The cast assumes this target is only ever loaded with palette resources. A null callback
        // simply drops the result.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
