package com.mivorio.dev660614.app751982;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;

/**
 * Stand-in for the device's wallpaper service: Robolectric's own WallpaperManager shadow cannot
 * load on SDK 35. setStream decodes and keeps the bitmap, then announces the change as the device
 * does.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperService {
    /**
     * The field is static, so the last wallpaper stays between tests until it is set again.
     */
    static Bitmap wallpaper;
    private static Context context;

    @Implementation
    protected static WallpaperManager getInstance(Context caller) {
        // setStream broadcasts through this context, so getInstance must run first.
        context = caller;
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected void setStream(InputStream data) {
        // A stream that does not decode leaves null here but still sends the broadcast.
        wallpaper = BitmapFactory.decodeStream(data);
        context.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    }
}
