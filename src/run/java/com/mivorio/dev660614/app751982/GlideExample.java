/*
 * Runs Glide's side of the app's image code off a device, step by step, and prints each result. It
 * applies each manifest-listed Glide module to a builder that logs decode format changes. It then
 * decodes a palette from a bundled photo, stores it and decodes the stored bytes with the same
 * decoder. The palette read back goes to a PaletteTarget, and a thumbnail in a StillDrawable goes
 * through a ColorMatrixTarget to show the size and whether a filter arrived.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The example: does Glide's part around the app's palette and image pieces under Robolectric,
 * printing what each step gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideExample {
    /** The bitmap decoder that Glide hands the palette decoder; the tests share it. */
    static final ResourceDecoder<InputStream, Bitmap> BITMAP_DECODER =
            new ResourceDecoder<InputStream, Bitmap>() {
                @Override
                public Resource<Bitmap> decode(InputStream source, int width, int height) {
                    // Width and height are ignored; the stream is decoded at its full size.
                    return new SimpleResource<Bitmap>(BitmapFactory.decodeStream(source));
                }

                @Override
                public String getId() {
                    // Glide uses this id to tell decoders apart, for instance in cache keys, so it
                    // has to stay the same from run to run.
                    return "BitmapDecoder";
                }
            };

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Glide finds its modules through the manifest's meta-data.
        System.out.println("Decode format before the modules: " + DecodeFormat.DEFAULT);
        // Subclassed only to print the format each module sets; the call to super keeps the
        // builder's own handling.
        GlideBuilder builder = new GlideBuilder(context) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat format) {
                System.out.println("Decode format set: " + format);
                return super.setDecodeFormat(format);
            }
        };
        // Every module changes the same builder, in the order the parser returns them, so a later
        // module can override the format an earlier one set.
        for (GlideModule module : new ManifestParser(context).parse()) {
            module.applyOptions(context, builder);
            System.out.println("Applied module " + module.getClass().getName());
        }

        // The same decoder instance takes a JPEG here and the stored palette bytes further down.
        PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(), BITMAP_DECODER);
        String photo = "Gallery130395/gallery_751982_660614_130395/photo_1.jpg";
        Resource<Palette> palette = decoder.decode(context.getAssets().open(photo), 100, 100);
        System.out.println("Palette of " + photo + ": " + palette.get().getSwatches().size() + " swatches");

        // Encoded into memory; written is the encoder's success flag, and the byte count shows how
        // much was stored.
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        boolean written = new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(palette, stored);
        System.out.println("Stored palette: " + written + ", " + stored.size() + " bytes");
        // Decoding the stored bytes tests the round trip: the two printed swatch counts show
        // whether every swatch survived.
        Resource<Palette> readBack = decoder.decode(new ByteArrayInputStream(stored.toByteArray()), 100, 100);
        System.out.println("Read back: " + readBack.get().getSwatches().size() + " swatches");

        // onResourceReady is called directly, with a null animation, in place of a real load.
        new PaletteTarget(new PaletteCallback() {
            @Override
            public void onPaletteReady(Palette ready) {
                System.out.println("PaletteTarget delivered " + ready.getSwatches().size() + " swatches");
            }
        }).onResourceReady(readBack.get(), null);

        ImageView view = new ImageView(context);
        // Laying the view out gives it a 120 by 120 size without a parent or a window.
        view.layout(0, 0, 120, 120);
        Bitmap thumbnail = BitmapFactory.decodeStream(
                context.getAssets().open("Gallery130395/gallery_751982_660614_130395/photo_1_thumb.jpg"));
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 makes the matrix turn every colour grey.
        grey.setSaturation(0);
        StillDrawable still = new StillDrawable(thumbnail);
        // StillDrawable keeps whatever filter it is given, so still.filter shows afterwards
        // whether the target applied the matrix.
        new ColorMatrixTarget(view, grey).onResourceReady(still, null);
        Drawable shown = view.getDrawable();
        System.out.println("ColorMatrixTarget put " + shown.getClass().getSimpleName() + " of "
                + shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight() + " on the "
                + view.getWidth() + "x" + view.getHeight() + " view, colour matrix applied: " + (still.filter != null));
    }

    /** A drawable of one still bitmap, as Glide hands a decoded image to a target; the tests share it. */
    static final class StillDrawable extends GlideDrawable {
        private final Bitmap bitmap;
        /**
         * Last filter passed to setColorFilter, null until one is set.
         */
        ColorFilter filter;
        /**
         * Recorded but never used in drawing; a still image has nothing to loop.
         */
        int loops;
        boolean running;

        StillDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public boolean isAnimated() {
            return false;
        }

        @Override
        public void setLoopCount(int loopCount) {
            loops = loopCount;
        }

        @Override
        public void draw(Canvas canvas) {
            // A null source rect draws the whole bitmap, scaled to the drawable's bounds.
            canvas.drawBitmap(bitmap, null, getBounds(), null);
        }

        /**
         * Alpha is ignored, which lets getOpacity report OPAQUE in every case.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            filter = colorFilter;
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void start() {
            // start and stop only flip the flag that isRunning returns; nothing moves.
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }
}
