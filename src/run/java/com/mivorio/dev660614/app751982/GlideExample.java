package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.resource.SimpleResource;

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
    static final com.bumptech.glide.load.e<InputStream, Bitmap> BITMAP_DECODER =
            new com.bumptech.glide.load.e<InputStream, Bitmap>() {
                @Override
                public l<Bitmap> a(InputStream source, int width, int height) {
                    return new SimpleResource<Bitmap>(BitmapFactory.decodeStream(source));
                }

                @Override
                public String a() {
                    return "BitmapDecoder";
                }
            };

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Glide finds its modules through the manifest's meta-data.
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        GlideBuilder builder = new GlideBuilder();
        System.out.println("Decode format before the modules: " + builder.g);
        for (String name : info.metaData.keySet()) {
            if ("GlideModule".equals(info.metaData.getString(name))) {
                ((com.bumptech.glide.d.a) Class.forName(name).getDeclaredConstructor().newInstance()).a(builder);
                System.out.println("Applied module " + name + ": decode format " + builder.g);
            }
        }

        PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(), BITMAP_DECODER);
        String photo = "Gallery130395/gallery_751982_660614_130395/photo_1.jpg";
        l<android.support.v7.d.b> palette = decoder.a(context.getAssets().open(photo), 100, 100);
        System.out.println("Palette of " + photo + ": " + palette.a().a.size() + " swatches");

        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        boolean written = new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(palette, stored);
        System.out.println("Stored palette: " + written + ", " + stored.size() + " bytes");
        l<android.support.v7.d.b> readBack = decoder.a(new ByteArrayInputStream(stored.toByteArray()), 100, 100);
        System.out.println("Read back: " + readBack.a().a.size() + " swatches");

        new PaletteTarget(new PaletteCallback() {
            @Override
            public void onPaletteReady(android.support.v7.d.b ready) {
                System.out.println("PaletteTarget delivered " + ready.a.size() + " swatches");
            }
        }).a(readBack.a(), null);

        ImageView view = new ImageView(context);
        view.layout(0, 0, 120, 120);
        Bitmap thumbnail = BitmapFactory.decodeStream(
                context.getAssets().open("Gallery130395/gallery_751982_660614_130395/photo_1_thumb.jpg"));
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        StillDrawable still = new StillDrawable(thumbnail);
        new ColorMatrixTarget(view, grey).a(still, null);
        Drawable shown = view.getDrawable();
        System.out.println("ColorMatrixTarget put " + shown.getClass().getSimpleName() + " of "
                + shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight() + " on the "
                + view.getWidth() + "x" + view.getHeight() + " view, colour matrix applied: " + (still.filter != null));
    }

    /** A drawable of one still bitmap, as Glide hands a decoded image to a target; the tests share it. */
    static final class StillDrawable extends com.bumptech.glide.load.resource.a.b {
        private final Bitmap bitmap;
        ColorFilter filter;
        int loops;
        boolean running;

        StillDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public boolean a() {
            return false;
        }

        @Override
        public void a(int loopCount) {
            loops = loopCount;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, getBounds(), null);
        }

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
