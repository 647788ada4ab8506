package com.mivorio.dev660614.app751982;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store (authority "media"), rows in memory: an insert with _data
 * gives content://media/external/images/media/ID, and a query by _data finds it. Robolectric's own
 * fake refuses _data, as scoped storage does; the app targets 28, where the device takes it.
 */
public class MediaStoreProvider extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // The first selection argument is taken as the path, whatever the selection says; a
        // missing one throws.
        int id = paths.indexOf(selectionArgs[0]);
        if (id >= 0) {
            // IDs are one-based, as insert gives them, and a path inserted twice is found under
            // its first ID.
            cursor.addRow(new Object[]{id + 1});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // The new ID is the count after adding, so the first insert gives .../media/1.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
