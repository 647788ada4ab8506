/*
 * Wraps a Palette so Java serialization can store it. writeObject writes the swatch count followed
 * by each swatch's RGB and population. readObject reads them back in the same order and rebuilds a
 * palette from those swatches with Palette.from. A static table, filled when the class loads, maps
 * a string built from each target's settings to that target; it covers the six built-in Palette
 * targets and the eight app targets.
 */
package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {
  /**
   * Keyed by swatchKey, so two targets with identical settings share one entry and the later put
   * replaces the earlier one.
   */
  private static final Map<String, Target> swatchKeys = new HashMap<String, Target>();

  static {
    swatchKeys.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
    swatchKeys.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    swatchKeys.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    swatchKeys.put(swatchKey(Target.MUTED), Target.MUTED);
    swatchKeys.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
    swatchKeys.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
    swatchKeys.put(swatchKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
  }

  /**
   * Skipped by default serialization and rebuilt in readObject. After reading, it holds a new
   * Palette built from the stored swatches.
   */
  transient Palette palette;

  public SerializablePalette(Palette palette) {
    this.palette = palette;
  }

  /** The palette itself is not Serializable, so its swatches are written as colour and population. */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    // The count must come first because readObject uses it as its loop bound. For example, 3
    // swatches are written as seven ints: 3, then an RGB and a population for each swatch.
    out.writeInt(palette.getSwatches().size());
    for (Palette.Swatch swatch : palette.getSwatches()) {
      out.writeInt(swatch.getRgb());
      out.writeInt(swatch.getPopulation());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>();
    // A zero or negative count gives an empty swatch list. Java evaluates arguments left to right,
    // so the first int is the RGB and the second the population, matching writeObject.
    for (int i = in.readInt(); i > 0; i--) {
      swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
    }
    palette = Palette.from(swatches);
  }

  /**
   * Joins the exclusive flag and nine weights and bounds with underscores, in a fixed order, so
   * equal settings always give an equal key. An exclusive target's key starts with "true_".
   */
  private static String swatchKey(Target target) {
    StringBuilder sb = new StringBuilder();
    sb.append(target.isExclusive());
    sb.append("_").append(target.getPopulationWeight());
    sb.append("_").append(target.getLightnessWeight());
    sb.append("_").append(target.getMinimumLightness());
    sb.append("_").append(target.getTargetLightness());
    sb.append("_").append(target.getMaximumLightness());
    sb.append("_").append(target.getSaturationWeight());
    sb.append("_").append(target.getMinimumSaturation());
    sb.append("_").append(target.getTargetSaturation());
    sb.append("_").append(target.getMaximumSaturation());
    return sb.toString();
  }

}
