/*
 * Builds a rectangle drawable filled with a vertical gradient that runs from fully transparent at
 * the top to one fixed colour's own alpha at the bottom. The shader factory rebuilds the gradient
 * for each new size. The drawable is cached in an LruCache under a single fixed key, so later
 * calls return the same shared instance.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderFactory {
    private static final LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);

    public static Drawable getPlaceholder() {
        // Used only as the cache key, so every call looks up the same entry.
        int bg = -1526726204;
        Drawable drawable = cache.get(bg);
        if (drawable == null) {
            final float startX = 0.0f;
            final float startY = 0.0f;
            final float endX = 0.0f;
            final float endY = 1.0f;
            float power = 3.0f;
            int colorStops = 2;
            // Raises the stop count to at least 12, so the 2 above has no effect and the curve is
            // sampled at 12 points.
            colorStops = Math.max(12, colorStops);
            PaintDrawable paintDrawable = new PaintDrawable();
            drawable = paintDrawable;

            ShapeDrawable.ShaderFactory shaderFactory;

            paintDrawable.setShape(new RectShape());
            final int[] colors = new int[colorStops];
            int color = -452984832;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int alpha = Color.alpha(color);
            // alpha ramps along a cubic curve from transparent to the full color alpha
            for (int i = 0; i < colorStops; i++) {
                // Position runs 0, 1/11, and so on up to 1. For stop 6, (6/11)^3 ≈ 0.162, so that
                // stop gets about 16% of the base alpha, and the clamp keeps the factor within 0
                // to 1.
                float position = i * 1.0f / ((float) (colorStops - 1));
                float factor = ((float) Math.pow(position, power));
                factor = Math.max(0.0f, Math.min(1.0f, factor));
                colors[i] = Color.argb((int) (factor * alpha), red, green, blue);
            }

            shaderFactory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // Both x coordinates are 0, so the gradient runs straight down from the top
                    // edge to the bottom edge of whatever size the drawable is given.
                    return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
                }
            };

            paintDrawable.setShaderFactory(shaderFactory);
            cache.put(bg, drawable);
        }
        return drawable;
    }
}
