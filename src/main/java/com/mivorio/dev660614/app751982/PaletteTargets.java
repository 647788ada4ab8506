package com.mivorio.dev660614.app751982;

import android.support.v7.d.c;

/**
 * The targets that the palette decoder asks for, each with its own saturation and lightness.
 */
final class PaletteTargets {
    static final c TARGET_A = new c(new float[]{0.5f, 0.8f, 1f}, new float[]{0.6f, 0.8f, 1f});
    static final c TARGET_B = new c(new float[]{0.5f, 0.8f, 1f}, new float[]{0.35f, 0.5f, 0.65f});
    static final c TARGET_C = new c(new float[]{0.5f, 0.8f, 1f}, new float[]{0f, 0.2f, 0.4f});
    static final c TARGET_D = new c(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0.6f, 0.8f, 1f});
    static final c TARGET_E = new c(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0.35f, 0.5f, 0.65f});
    static final c TARGET_F = new c(new float[]{0.2f, 0.4f, 0.5f}, new float[]{0f, 0.2f, 0.4f});
    static final c TARGET_G = new c(new float[]{0f, 0.1f, 0.2f}, new float[]{0.6f, 0.8f, 1f});
    static final c TARGET_H = new c(new float[]{0f, 0.1f, 0.2f}, new float[]{0f, 0.2f, 0.4f});
}
