package com.mivorio.dev660614.app751982;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    private static final int DEFAULT_MAX_WIDTH = 1024;
    private static final int DEFAULT_MAX_HEIGHT = 1024;

    static int maxWidth = 0;
    static int maxHeight = 0;

    /**
     * Powers of two only. For example, a 5000x3000 image with limits of 1024 gives 8, since 5000/4
     * = 1250 > 1024 but 5000/8 = 625 fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Use maxWidth and maxHeight properties if they are greater than zero, else the defaults
        int limitWidth = maxWidth > 0 ? maxWidth : DEFAULT_MAX_WIDTH;
        int limitHeight = maxHeight > 0 ? maxHeight : DEFAULT_MAX_HEIGHT;

        // Only limits below the defaults narrow the requested size
        if (DEFAULT_MAX_WIDTH > limitWidth) {
            reqWidth = limitWidth;
        }
        if (DEFAULT_MAX_HEIGHT > limitHeight) {
            reqHeight = limitHeight;
        }

        // Double the sample size until both dimensions fit within the requested size
        int inSampleSize = 1;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * The stream must support reset(). The bounds pass consumes it, and if reset fails, the second
     * decode reads from wherever the first pass stopped.
     */
    public static Bitmap decodeSampled(final InputStream inputStream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT);

        // Decode image
        options.inJustDecodeBounds = false;
        try {
            inputStream.reset();
        } catch (IOException ignored) {
        }
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
