/*
 * Glide decoder that reads one serialized SerializablePalette from a stream and returns its
 * rebuilt palette as a resource. The requested width and height play no part.
 */
package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Decoder class for decoding palettes written using the {@link SerializedPaletteEncoder}
 */
public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {
  @Override
  public final Resource<Palette> decode(InputStream source, int w, int h) throws IOException {
    return deserializePalette(source);
  }

  private static Resource<Palette> deserializePalette(InputStream is) throws IOException {
    // Any failure is rethrown as an IOException with the cause attached. This includes a stream
    // holding another type, which fails the cast, and an unknown class.
    try {
      ObjectInputStream src = new ObjectInputStream(is);
      SerializablePalette srzPal = (SerializablePalette) src.readObject();
      return new SimpleResource<Palette>(srzPal.palette);
    } catch (Exception ex) {
      throw new IOException("Cannot read palette", ex);
    }
  }

  @Override public final String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
