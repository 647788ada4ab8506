package android.support.v7.d;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's Palette: the colours of a bitmap, coarsely quantised, as
 * swatches with their populations. Like the library's, it is not Serializable.
 */
public final class b {
    /** The swatches. */
    public final List<d> a;

    b(List<d> swatches) {
        a = swatches;
    }

    /** A palette of the given swatches. */
    public static b a(List<d> swatches) {
        return new b(swatches);
    }

    /** A colour of the image and how many pixels have it. */
    public static final class d {
        public final int a;
        public final int b;

        public d(int rgb, int population) {
            a = rgb;
            b = population;
        }
    }

    /** Decides whether a colour may become a swatch. */
    public interface e {
        boolean a(int rgb);
    }

    /** Drops near-black and near-white colours. */
    static final e DEFAULT_FILTER = new e() {
        @Override
        public boolean a(int rgb) {
            int max = Math.max(rgb >> 16 & 0xFF, Math.max(rgb >> 8 & 0xFF, rgb & 0xFF));
            int min = Math.min(rgb >> 16 & 0xFF, Math.min(rgb >> 8 & 0xFF, rgb & 0xFF));
            float lightness = (max + min) / 510f;
            return lightness > 0.05f && lightness < 0.95f;
        }
    };

    /** The builder. */
    public static final class a {
        /** The filters. */
        public final List<e> a = new ArrayList<e>();
        private final List<c> targets = new ArrayList<c>();
        private final Bitmap bitmap;

        public a(Bitmap bitmap) {
            this.bitmap = bitmap;
            a.add(DEFAULT_FILTER);
        }

        /** Clears the targets. */
        public a a() {
            targets.clear();
            return this;
        }

        /** Adds a target. */
        public a a(c target) {
            targets.add(target);
            return this;
        }

        /** Generates the palette. */
        public b b() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
            for (int pixel : pixels) {
                // Five bits a channel, as the support Palette quantises.
                int rgb = pixel & 0xF8F8F8;
                Integer count = counts.get(rgb);
                counts.put(rgb, count == null ? 1 : count + 1);
            }

            List<d> swatches = new ArrayList<d>();
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                boolean allowed = true;
                for (e filter : a) {
                    allowed &= filter.a(entry.getKey());
                }
                if (allowed) {
                    swatches.add(new d(entry.getKey(), entry.getValue()));
                }
            }
            return new b(swatches);
        }
    }
}
