/*
 * Glide encoder that wraps a palette in SerializablePalette and writes it with Java object
 * serialization.
 */
package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Serializes a palette.
 */
public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

  @Override public final String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }

  @Override
  public final boolean encode(Resource<Palette> data, OutputStream destination) {
    return serializePalette(data, destination);
  }

  private static boolean serializePalette(Resource<Palette> resource, OutputStream os) {
    SerializablePalette serPal = new SerializablePalette(resource.get());
    try {
      // Creating the ObjectOutputStream already writes a stream header. Flushing pushes the object
      // data to the destination, which is left open, and any IOException reports false instead of
      // throwing.
      ObjectOutputStream out = new ObjectOutputStream(os);
      out.writeObject(serPal);
      out.flush();
      return true;
    } catch (IOException ex) {
      return false;
    }
  }
}
