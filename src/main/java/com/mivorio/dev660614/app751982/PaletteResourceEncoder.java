package com.mivorio.dev660614.app751982;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder<android.support.v7.d.b> {
  private final ResourceEncoder<android.support.v7.d.b> encoder;

  public PaletteResourceEncoder(ResourceEncoder<android.support.v7.d.b> encoder) {
    this.encoder = encoder;
  }

  @Override public final String getId() {
    return PaletteResourceEncoder.class.getSimpleName();
  }

  @Override
  public final boolean encode(Resource<android.support.v7.d.b> data, OutputStream os) {
    return encodePalette(data, os);
  }

  /**
   * The 0 marker byte must come first, because PaletteStreamDecoder reads it to tell a stored
   * palette from an image. Any write failure results in false.
   */
  private boolean encodePalette(Resource<android.support.v7.d.b> resource, OutputStream os) {
    try {
      // leading zero byte marks a stored palette rather than a bitmap
      os.write(0);
      return encoder.encode(resource, os);
    } catch (IOException e) {
      return false;
    }
  }
}
