package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Palette;

/**
 * A callback for Palette generation
 */
public interface PaletteCallback {
    /**
     * Called once the palette is ready
     *
     * @param palette A palette of colours for the image
     */
    public void onPaletteReady(Palette palette);
}
