package com.mivorio.dev660614.app751982;

/**
 * The attributes that the custom views read, by index.
 */
final class ViewResources {
    /**
     * Each attribute's position in its array is the index that views read, so existing entries
     * must keep their order.
     */
    static final class Styleables {
        /** 0: the slide duration in milliseconds. */
        static final int[] SlidingPanel = {android.R.attr.duration};
        /** 0: the tint. */
        static final int[] TintableImageView = {android.R.attr.tint};
    }
}
