/*
 * Glide decoder that produces a Palette from a stream, choosing between two decoders by peeking at
 * the first byte. A non-zero byte means image data: it is decoded to a bitmap, and a palette with
 * eight app-defined targets is extracted from it. A zero byte means a palette stored behind
 * PaletteResourceEncoder's marker, which is handed to the palette decoder. Width and height are
 * passed through to whichever decoder runs.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoder class for decoding palettes
 */
public class PaletteStreamDecoder implements ResourceDecoder<InputStream, Palette> {
  /**
   * Handles streams whose first byte is zero, and starts reading after that byte.
   */
  private final ResourceDecoder<InputStream, Palette> paletteDecoder;
  /**
   * Handles streams whose first byte is non-zero. Its bitmap is recycled once the palette is
   * built.
   */
  private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteStreamDecoder(
      ResourceDecoder<InputStream, Palette> paletteDecoder,
      ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private Resource<Palette> decodePalette(InputStream stream, int w, int h) throws IOException {
    //wrap the stream in a stream that supports mark/reset if it's not
    if (!stream.markSupported()) {
      stream = new BufferedInputStream(stream);
    }

    //we must be able to mark one byte to determine the type
    if (!stream.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }

    // A mark limit of one suffices because only one byte is read before reset. Reset returns to
    // the start so the bitmap decoder sees the full image; a JPEG, for example, begins with a
    // non-zero byte.
    stream.mark(1);
    // An empty stream reads -1, which also counts as image data.
    boolean bitmap = stream.read() != 0;
    //reset set back to 0
    stream.reset();

    Resource<Palette> palette;
    if (bitmap) {
      Resource<Bitmap> bmResource = bitmapDecoder.decode(stream, w, h);
      try {
        //generate the palette from the bitmap with the default filtering
        Palette paletteSrc = new Palette.Builder(bmResource.get())
            .clearTargets()
            .addTarget(PaletteTargets.TARGET_A)
            .addTarget(PaletteTargets.TARGET_B)
            .addTarget(PaletteTargets.TARGET_C)
            .addTarget(PaletteTargets.TARGET_D)
            .addTarget(PaletteTargets.TARGET_E)
            .addTarget(PaletteTargets.TARGET_F)
            .addTarget(PaletteTargets.TARGET_G)
            .addTarget(PaletteTargets.TARGET_H)
            .generate();
        // The first pass uses Palette's default filters, which can reject every colour of some
        // images. The retry keeps the same eight targets but clears the filters, so some swatches
        // are found.
        if (paletteSrc.getSwatches().isEmpty()) {
          // if the palette is empty, create one that is *unfiltered*
          Palette.Builder unfilteredBuilder = new Palette.Builder(bmResource.get())
              .clearTargets()
              .addTarget(PaletteTargets.TARGET_A)
              .addTarget(PaletteTargets.TARGET_B)
              .addTarget(PaletteTargets.TARGET_C)
              .addTarget(PaletteTargets.TARGET_D)
              .addTarget(PaletteTargets.TARGET_E)
              .addTarget(PaletteTargets.TARGET_F)
              .addTarget(PaletteTargets.TARGET_G)
              .addTarget(PaletteTargets.TARGET_H);
          unfilteredBuilder.clearFilters();
          paletteSrc = unfilteredBuilder.generate();
        }
        palette = new SimpleResource<Palette>(paletteSrc);
      } finally {
        // Recycled in finally so the bitmap is released even when palette generation throws. Only
        // the palette resource leaves this method.
        bmResource.recycle();
      }
    } else {
      //validate the next byte is 0
      if (stream.read() != 0) {
        // After reset the stream is back at the marker, so this read consumes it and the palette
        // decoder starts right after it. Any non-zero value here aborts with an IOException.
        throw new IOException("Cannot read palette magic.");
      }
      palette = paletteDecoder.decode(stream, w, h);
    }

    return palette;
  }

  @Override
  public final Resource<Palette> decode(InputStream source, int w, int h) throws IOException {
    return decodePalette(source, w, h);
  }

  @Override public final String getId() {
    return PaletteStreamDecoder.class.getSimpleName();
  }
}
