package android.support.v7.d;

/**
 * Stand-in for the support Palette's target: the saturation and lightness it looks for, the
 * weights of each, and whether a chosen swatch is kept from other targets.
 */
public final class c {
    public static final c a = new c(new float[]{0.35f, 1f, 1f}, new float[]{0.55f, 0.74f, 1f});
    public static final c b = new c(new float[]{0.35f, 1f, 1f}, new float[]{0.3f, 0.5f, 0.7f});
    public static final c c = new c(new float[]{0.35f, 1f, 1f}, new float[]{0f, 0.26f, 0.45f});
    public static final c d = new c(new float[]{0f, 0.3f, 0.4f}, new float[]{0.55f, 0.74f, 1f});
    public static final c e = new c(new float[]{0f, 0.3f, 0.4f}, new float[]{0.3f, 0.5f, 0.7f});
    public static final c f = new c(new float[]{0f, 0.3f, 0.4f}, new float[]{0f, 0.26f, 0.45f});

    /** Saturation: minimum, target, maximum. */
    public final float[] g;
    /** Lightness: minimum, target, maximum. */
    public final float[] h;
    /** Weights of saturation, lightness and population. */
    public final float[] i = {0.24f, 0.52f, 0.24f};
    /** Whether a chosen swatch is kept from other targets. */
    public final boolean j = true;

    public c(float[] saturation, float[] lightness) {
        g = saturation;
        h = lightness;
    }
}
