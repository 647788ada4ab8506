/*
 * Glide encoder that writes a single zero byte and then lets the wrapped encoder write the palette
 * after it.
 */
package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder<Palette> {
  private final ResourceEncoder<Palette> encoder;

  public PaletteResourceEncoder(ResourceEncoder<Palette> encoder) {
    this.encoder = encoder;
  }

  @Override public final String getId() {
    return PaletteResourceEncoder.class.getSimpleName();
  }

  @Override
  public final boolean encode(Resource<Palette> data, OutputStream os) {
    return encodePalette(data, os);
  }

  private boolean encodePalette(Resource<Palette> resource, OutputStream os) {
    // An IOException while writing the marker yields false. Otherwise the inner encoder's own
    // result is returned unchanged, and PaletteStreamDecoder later relies on this first byte.
    try {
      // leading zero byte marks a stored palette rather than a bitmap
      os.write(0);
      return encoder.encode(resource, os);
    } catch (IOException e) {
      return false;
    }
  }
}
