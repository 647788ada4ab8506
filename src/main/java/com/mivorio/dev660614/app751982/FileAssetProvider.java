/*
 * Serves files from the app's assets through content URIs whose path, minus its leading slash, is
 * the asset path. Both open methods pass that path to AssetManager.openFd and turn any IOException
 * into a FileNotFoundException that carries a localized message. query opens the same descriptor
 * just to read its length and returns a one-row cursor describing the file. The write operations
 * and openFile do nothing and return 0 or null. Every method depends on assetManager, which is set
 * in onCreate.
 */
package com.mivorio.dev660614.app751982;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assetManager;

    /**
     * The URI is formatted into the unable_to_open_file string taken from the application
     * singleton.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getInstance()
                .getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as a JPEG, whatever its extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();

        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        String path = uri.getPath();

        // A URI path "/Gallery130395/x/a.jpg" becomes the asset path "Gallery130395/x/a.jpg".
        String assetPath = path.substring(1);
        if (assetPath == null)
            throw new FileNotFoundException(buildErrorMessage(uri));

        try {
            return assetManager.openFd(assetPath);
        } catch (IOException ioe) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {

        // Same path mapping and error handling as openAssetFile; the MIME filter and options are
        // not used.
        String path = uri.getPath();

        String assetPath = path.substring(1);
        if (assetPath == null)
            throw new FileNotFoundException(buildErrorMessage(uri));

        try {
            return assetManager.openFd(assetPath);
        } catch (IOException ioe) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String path = uri.getPath();

        String assetPath = path.substring(1);
        // Zero stands for an unknown size, so a failed open and a zero-length asset both leave out
        // the size column.
        long assetSize = 0;

        if (assetPath != null) {
            try {
                AssetFileDescriptor assetFile = assetManager.openFd(assetPath);
                if (assetFile != null) {
                    // The descriptor is opened only to read its length and is closed at once.
                    assetSize = assetFile.getLength();
                    assetFile.close();
                }
            } catch (IOException ioe) {
                // Keep whatever size was determined
            }
        }

        // The size column is only included when the asset size is known.
        String[] columns = (assetSize == 0) ?
                new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} :
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};

        // Insert the row of data and return the result.
        MatrixCursor cursor = new MatrixCursor(columns);
        // The display name and the data column both hold the last path segment, e.g. "a.jpg" for a
        // URI ending in "/a.jpg".
        cursor.addRow((assetSize == 0) ?
                // Size unknown: name, MIME type and data
                new Object[]{
                        uri.getLastPathSegment(),
                        "image/jpeg",
                        uri.getLastPathSegment()} :
                // Size known: name, size, MIME type and data
                new Object[]{
                        uri.getLastPathSegment(),
                        assetSize,
                        "image/jpeg",
                        uri.getLastPathSegment()});

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
