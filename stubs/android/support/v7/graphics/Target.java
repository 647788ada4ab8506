package android.support.v7.graphics;

/**
 * Stand-in for the support Palette's target: the saturation and lightness it looks for, the
 * weights of each, and whether a chosen swatch is kept from other targets.
 */
public final class Target {
    public static final Target LIGHT_VIBRANT = new Target(new float[]{0.35f, 1f, 1f}, new float[]{0.55f, 0.74f, 1f});
    public static final Target VIBRANT = new Target(new float[]{0.35f, 1f, 1f}, new float[]{0.3f, 0.5f, 0.7f});
    public static final Target DARK_VIBRANT = new Target(new float[]{0.35f, 1f, 1f}, new float[]{0f, 0.26f, 0.45f});
    public static final Target LIGHT_MUTED = new Target(new float[]{0f, 0.3f, 0.4f}, new float[]{0.55f, 0.74f, 1f});
    public static final Target MUTED = new Target(new float[]{0f, 0.3f, 0.4f}, new float[]{0.3f, 0.5f, 0.7f});
    public static final Target DARK_MUTED = new Target(new float[]{0f, 0.3f, 0.4f}, new float[]{0f, 0.26f, 0.45f});

    /** Saturation: minimum, target, maximum. */
    private final float[] mSaturationTargets;
    /** Lightness: minimum, target, maximum. */
    private final float[] mLightnessTargets;
    /** Weights of saturation, lightness and population. */
    private final float[] mWeights = {0.24f, 0.52f, 0.24f};

    public Target(float[] saturation, float[] lightness) {
        mSaturationTargets = saturation;
        mLightnessTargets = lightness;
    }

    public float getMinimumSaturation() {
        return mSaturationTargets[0];
    }

    public float getTargetSaturation() {
        return mSaturationTargets[1];
    }

    public float getMaximumSaturation() {
        return mSaturationTargets[2];
    }

    public float getMinimumLightness() {
        return mLightnessTargets[0];
    }

    public float getTargetLightness() {
        return mLightnessTargets[1];
    }

    public float getMaximumLightness() {
        return mLightnessTargets[2];
    }

    public float getSaturationWeight() {
        return mWeights[0];
    }

    public float getLightnessWeight() {
        return mWeights[1];
    }

    public float getPopulationWeight() {
        return mWeights[2];
    }

    /** Whether a chosen swatch is kept from other targets. */
    public boolean isExclusive() {
        // Always true here; the library's targets default to true but its builder can clear it.
        return true;
    }
}
