/*
 * Tests the palette pipeline built on Glide. PaletteStreamDecoder turns either an image or a
 * stored palette into a Palette resource, PaletteResourceEncoder writes the stored form, and
 * PaletteTarget hands a loaded palette to a callback. Because one decoder reads both inputs, the
 * round-trip test feeds the encoder's output straight back into it. Images are built in memory as
 * 16 by 1 PNGs. The last tests check the format that the manifest's module sets and
 * ColorMatrixTarget on a 90 by 90 view.
 */
package com.mivorio.dev660614.app751982;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The pieces that Glide loads: palette decoding and storing, the palette target, the module and
 * the colour-matrix target.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    private final PaletteStreamDecoder decoder =
            new PaletteStreamDecoder(new SerializedPaletteDecoder(), GlideExample.BITMAP_DECODER);

    /** A PNG with the given colours, each in as many pixels as given. */
    private static InputStream png(int... colourAndCount) {
        // Pixels are filled left to right from colour and count pairs; counts over 16 in total
        // would make setPixel throw, and any unset pixels stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0, x = 0; i < colourAndCount.length; i += 2) {
            for (int n = 0; n < colourAndCount[i + 1]; n++) {
                bitmap.setPixel(x++, 0, colourAndCount[i]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static Map<Integer, Integer> populations(Palette palette) {
        Map<Integer, Integer> result = new HashMap<>();
        for (Palette.Swatch swatch : palette.getSwatches()) {
            result.put(swatch.getRgb(), swatch.getPopulation());
        }
        return result;
    }

    @Test
    public void imageGivesSwatchesWithoutNearWhite() throws Exception {
        Palette palette = decoder.decode(png(0xFFC62828, 8, 0xFF1565C0, 4, Color.WHITE, 4), 16, 1).get();
        Map<Integer, Integer> expected = new HashMap<>();
        // Swatch colours keep only the top five bits of each channel, so 0xC62828 is expected as
        // 0xC02828; the four white pixels give no swatch.
        expected.put(0xC62828 & 0xF8F8F8, 8);
        expected.put(0x1565C0 & 0xF8F8F8, 4);
        assertEquals(expected, populations(palette));
    }

    @Test
    public void blackImageComesBackUnfiltered() throws Exception {
        // An all-black image still yields one swatch that holds all 16 pixels.
        Palette palette = decoder.decode(png(Color.BLACK, 16), 16, 1).get();
        assertEquals(1, palette.getSwatches().size());
        assertEquals(16, palette.getSwatches().get(0).getPopulation());
    }

    @Test
    public void storedPaletteRoundTrips() throws Exception {
        Resource<Palette> palette = decoder.decode(png(0xFFC62828, 10, 0xFF2E7D32, 6), 16, 1);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(palette, stored));
        // The stored form begins with a zero byte.
        assertEquals(0, stored.toByteArray()[0]);

        Palette[] delivered = new Palette[1];
        PaletteTarget target = new PaletteTarget(ready -> delivered[0] = ready);
        int[] size = new int[2];
        target.getSize((w, hgt) -> { size[0] = w; size[1] = hgt; });
        // The target asks for Integer.MIN_VALUE, which Glide takes as the original size.
        assertEquals(Integer.MIN_VALUE, size[0]);
        // The stored bytes go back through the same decoder and must give the same swatch
        // populations.
        target.onResourceReady(decoder.decode(new ByteArrayInputStream(stored.toByteArray()), 16, 1).get(), null);
        assertEquals(populations(palette.get()), populations(delivered[0]));
    }

    @Test
    public void storedBodyThatIsNoPaletteFails() {
        try {
            // Four bytes led by zero are read as a stored palette, fail to parse and raise an
            // IOException with this message.
            decoder.decode(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}), 16, 1);
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }

    @Test
    public void manifestModuleAsksForArgb8888() {
        Context context = RuntimeEnvironment.getApplication();
        DecodeFormat[] set = new DecodeFormat[1];
        // The builder subclass records the format that a module sets, while still applying it.
        GlideBuilder builder = new GlideBuilder(context) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat format) {
                set[0] = format;
                return super.setDecodeFormat(format);
            }
        };
        for (GlideModule module : new ManifestParser(context).parse()) {
            module.applyOptions(context, builder);
        }
        assertSame(DecodeFormat.PREFER_ARGB_8888, set[0]);
    }

    private static GlideExample.StillDrawable still(int width, int height) {
        return new GlideExample.StillDrawable(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void colorMatrixTargetTintsAndSquaresInASquareView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 90, 90);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrixTarget target = new ColorMatrixTarget(view, grey);

        // A square resource in a square view is wrapped in a SquaringDrawable sized to the view,
        // gets the grey filter, loops forever (-1) and is started; onStop stops it.
        GlideExample.StillDrawable square = still(40, 40);
        target.onResourceReady(square, null);
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertEquals(90, view.getDrawable().getIntrinsicHeight());
        assertNotNull(square.filter);
        assertEquals(-1, square.loops);
        assertTrue(square.running);
        target.onStop();
        assertTrue(!square.running);

        GlideExample.StillDrawable wide = still(80, 40);
        target.onResourceReady(wide, null);
        // A resource that is not square is set as it is, without wrapping.
        assertSame(wide, view.getDrawable());
    }
}
