package com.mivorio.dev660614.app751982;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
  private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

  public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
    this.encoder = encoder;
  }

  @Override public final String a() {
    return PaletteResourceEncoder.class.getSimpleName();
  }

  @Override
  public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
    return encodePalette(data, os);
  }

  /**
   * The 0 marker byte must come first, because PaletteStreamDecoder reads it to tell a stored
   * palette from an image. Any write failure results in false.
   */
  private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
    try {
      // leading zero byte marks a stored palette rather than a bitmap
      os.write(0);
      return encoder.a(resource, os);
    } catch (IOException e) {
      return false;
    }
  }
}
