package android.support.v7.graphics;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's Palette: the colours of a bitmap, coarsely quantised, as
 * swatches with their populations. Like the library's, it is not Serializable.
 */
public final class Palette {
    private final List<Swatch> mSwatches;

    Palette(List<Swatch> swatches) {
        mSwatches = swatches;
    }

    /** A palette of the given swatches. */
    public static Palette from(List<Swatch> swatches) {
        return new Palette(swatches);
    }

    public List<Swatch> getSwatches() {
        return Collections.unmodifiableList(mSwatches);
    }

    /** A colour of the image and how many pixels have it. */
    public static final class Swatch {
        private final int mRgb;
        private final int mPopulation;

        public Swatch(int rgb, int population) {
            mRgb = rgb;
            mPopulation = population;
        }

        public int getRgb() {
            return mRgb;
        }

        public int getPopulation() {
            return mPopulation;
        }
    }

    /** Decides whether a colour may become a swatch. */
    public interface Filter {
        boolean isAllowed(int rgb);
    }

    /** Drops near-black and near-white colours. */
    static final Filter DEFAULT_FILTER = new Filter() {
        @Override
        public boolean isAllowed(int rgb) {
            // The library's default filter also drops colours close to the red I-line; this one
            // checks lightness only.
            int max = Math.max(rgb >> 16 & 0xFF, Math.max(rgb >> 8 & 0xFF, rgb & 0xFF));
            int min = Math.min(rgb >> 16 & 0xFF, Math.min(rgb >> 8 & 0xFF, rgb & 0xFF));
            float lightness = (max + min) / 510f;
            return lightness > 0.05f && lightness < 0.95f;
        }
    };

    public static final class Builder {
        private final List<Filter> mFilters = new ArrayList<Filter>();
        private final List<Target> mTargets = new ArrayList<Target>();
        private final Bitmap mBitmap;

        public Builder(Bitmap bitmap) {
            mBitmap = bitmap;
            mFilters.add(DEFAULT_FILTER);
        }

        public Builder clearFilters() {
            mFilters.clear();
            return this;
        }

        public Builder clearTargets() {
            mTargets.clear();
            return this;
        }

        public Builder addTarget(Target target) {
            mTargets.add(target);
            return this;
        }

        /**
         * Unlike the library's builder, which scales the bitmap down and cuts its colours to a few
         * swatches before matching them to targets, this one reads every pixel, keeps a swatch for
         * each distinct masked colour and never uses the added targets.
         */
        public Palette generate() {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int[] pixels = new int[width * height];
            mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
            for (int pixel : pixels) {
                // Five bits a channel, as the support Palette quantises.
                int rgb = pixel & 0xF8F8F8;
                Integer count = counts.get(rgb);
                counts.put(rgb, count == null ? 1 : count + 1);
            }

            List<Swatch> swatches = new ArrayList<Swatch>();
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                boolean allowed = true;
                for (Filter filter : mFilters) {
                    allowed &= filter.isAllowed(entry.getKey());
                }
                if (allowed) {
                    swatches.add(new Swatch(entry.getKey(), entry.getValue()));
                }
            }
            return new Palette(swatches);
        }
    }
}
