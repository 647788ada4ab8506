/*
 * Delivers a loaded bitmap to an image view only while the view's tag still matches the expected
 * thumbnail string. A view reused for another item therefore keeps its new image.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewLoadCallback implements BitmapLoader.LoadCallback {
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewLoadCallback(final ImageView imageView, String thumbnail) {
        this.viewRef = new SoftReference<ImageView>(imageView);
        this.expectedTag = thumbnail;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
        final ImageView imageView = viewRef.get();
        if (imageView != null) {
            Object tagObject = imageView.getTag();
            if (tagObject instanceof String) {
                String tag = (String) tagObject;
                // The comparison ignores case. Clearing the tag afterwards means a later delivery
                // finds a null tag, which fails the instanceof check and is dropped.
                if ((tag == null) || tag.equalsIgnoreCase(this.expectedTag)) {
                    imageView.setImageDrawable(bitmapDrawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}
