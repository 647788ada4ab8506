/*
 * Eight palette targets, each pairing one of three bands for its first array with one of three for
 * its second; every array rises, with its middle entry between its ends.
 */
package com.mivorio.dev660614.app751982;

import android.support.v7.graphics.Target;

/**
 * The targets that the palette decoder asks for, each with its own saturation and lightness.
 */
final class PaletteTargets {
    static final Target TARGET_A = new Target(new float[]{0.5f, 0.8f, 1f}, new float[]{0.6f, 0.8f, 1f});
    static final Target TARGET_B = new Target(new float[]{0.5f, 0.8f, 1f}, new float[]{0.35f, 0.5f, 0.65f});
    static final Target TARGET_C = new Target(new float[]{0.5f, 0.8f, 1f}, new float[]{0f, 0.2f, 0.4f});
    static final Target TARGET_D = new Target(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0.6f, 0.8f, 1f});
    static final Target TARGET_E = new Target(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0.35f, 0.5f, 0.65f});
    static final Target TARGET_F = new Target(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0f, 0.2f, 0.4f});
    /**
     * G and H share the lowest first band; no target pairs it with the middle second band, so this
     * row has two targets where the others have three.
     */
    static final Target TARGET_G = new Target(new float[]{0f, 0.1f, 0.2f}, new float[]{0.6f, 0.8f, 1f});
    static final Target TARGET_H = new Target(new float[]{0f, 0.1f, 0.2f}, new float[]{0f, 0.2f, 0.4f});
}
