package com.mivorio.dev660614.app751982;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a palette for Java serialization. swatchKeys maps a string built from each known target's
 * fields back to that target object.
 */
final class SerializablePalette implements Serializable {
  private static final Map<String, android.support.v7.d.c> swatchKeys =
      new HashMap<String, android.support.v7.d.c>();

  static {
    swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
    swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
    swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
    swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
    swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
    swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
  }

  transient android.support.v7.d.b palette;

  public SerializablePalette(android.support.v7.d.b palette) {
    this.palette = palette;
  }

  /** The palette itself is not Serializable, so its swatches are written as colour and population. */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    out.writeInt(palette.a.size());
    for (android.support.v7.d.b.d swatch : palette.a) {
      out.writeInt(swatch.a);
      out.writeInt(swatch.b);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    List<android.support.v7.d.b.d> swatches = new ArrayList<android.support.v7.d.b.d>();
    for (int i = in.readInt(); i > 0; i--) {
      swatches.add(new android.support.v7.d.b.d(in.readInt(), in.readInt()));
    }
    palette = android.support.v7.d.b.a(swatches);
  }

  /**
   * The key joins the target's fields with "_" in a fixed order. Two targets with the same values
   * give the same key, and the later put replaces the earlier one.
   */
  private static String swatchKey(android.support.v7.d.c swatch) {
    StringBuilder sb = new StringBuilder();
    sb.append(swatch.j);
    sb.append("_").append(swatch.i[2]);
    sb.append("_").append(swatch.i[1]);
    sb.append("_").append(swatch.h[0]);
    sb.append("_").append(swatch.h[1]);
    sb.append("_").append(swatch.h[2]);
    sb.append("_").append(swatch.i[0]);
    sb.append("_").append(swatch.g[0]);
    sb.append("_").append(swatch.g[1]);
    sb.append("_").append(swatch.g[2]);
    return sb.toString();
  }

}
