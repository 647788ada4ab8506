/*
 * Checks the photo provider through the application's ContentResolver: a photo's MIME type, its
 * bytes and length over plain and typed opens, the query columns with and without a known size,
 * and the exception for a path the assets lack.
 */
package com.mivorio.dev660614.app751982;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The content provider that serves the bundled photos to other apps, as the manifest registers it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * The provider's authority; the path after it is the asset's own path, built here from
     * GalleryTest.PHOTOS.
     */
    private static final String BASE = "content://com.mivorio.dev660614.app751982.provider.FileAssetProvider/";
    private static final Uri PHOTO = Uri.parse(BASE + GalleryTest.PHOTOS + "photo_3.jpg");
    private static final Uri MISSING = Uri.parse(BASE + GalleryTest.PHOTOS + "missing.jpg");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesThePhoto() throws Exception {
        // Read straight from the assets, so what the provider serves is compared with the source
        // bytes.
        byte[] expected = GalleryTest.asset(GalleryTest.PHOTOS + "photo_3.jpg");
        assertEquals("image/jpeg", resolver.getType(PHOTO));
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(PHOTO, "r");
             InputStream in = fd.createInputStream()) {
            assertEquals(expected.length, fd.getLength());
            assertArrayEquals(expected, in.readNBytes(expected.length));
        }
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(PHOTO, "image/*", null)) {
            assertEquals(expected.length, fd.getLength());
        }
    }

    @Test
    public void queryGivesTheSizeOnlyWhenKnown() throws Exception {
        try (Cursor cursor = resolver.query(PHOTO, null, null, null, null)) {
            // With a null projection, the provider returns each column it can fill, in this order;
            // _data holds the file name, not a path.
            assertArrayEquals(new String[]{"_display_name", "_size", "mime_type", "_data"}, cursor.getColumnNames());
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_3.jpg", cursor.getString(0));
            assertEquals(GalleryTest.asset(GalleryTest.PHOTOS + "photo_3.jpg").length, cursor.getLong(1));
            assertEquals("photo_3.jpg", cursor.getString(3));
        }
        try (Cursor cursor = resolver.query(MISSING, null, null, null, null)) {
            // For an asset that does not exist, the query still answers, but _size is left out
            // because no length is known.
            assertArrayEquals(new String[]{"_display_name", "mime_type", "_data"}, cursor.getColumnNames());
        }
    }

    @Test
    public void unknownAssetIsNotFound() {
        try {
            resolver.openAssetFileDescriptor(MISSING, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message names the full content Uri that could not be opened.
            assertEquals("Unable to open file: " + MISSING, e.getMessage());
        }
    }
}
