package com.mivorio.dev660614.app751982;

/**
 * A callback for Palette generation
 */
public interface PaletteCallback {
    /**
     * Called once the palette is ready
     *
     * @param palette A palette of colours for the image
     */
    public void onPaletteReady(android.support.v7.d.b palette);
}
