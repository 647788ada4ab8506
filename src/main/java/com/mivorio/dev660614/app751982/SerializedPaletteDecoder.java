package com.mivorio.dev660614.app751982;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Decoder class for decoding palettes written using the {@link SerializedPaletteEncoder}
 */
public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, android.support.v7.d.b> {
  @Override
  public final Resource<android.support.v7.d.b> decode(InputStream source, int w, int h) throws IOException {
    return deserializePalette(source);
  }

  /**
   * Reads one serialized object. Any failure, including a wrong class or a cast error, is reported
   * as an IOException so the caller handles a single exception type.
   */
  private static Resource<android.support.v7.d.b> deserializePalette(InputStream is) throws IOException {
    try {
      ObjectInputStream src = new ObjectInputStream(is);
      SerializablePalette srzPal = (SerializablePalette) src.readObject();
      return new SimpleResource<android.support.v7.d.b>(srzPal.palette);
    } catch (Exception ex) {
      throw new IOException("Cannot read palette", ex);
    }
  }

  @Override public final String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
