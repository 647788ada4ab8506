package com.bumptech.glide.h;

/**
 * Stand-in for Glide's size utilities.
 */
public final class h {
    /** A valid size: both above zero, or both the original-size marker. */
    public static boolean a(int width, int height) {
        return (width > 0 && height > 0) || (width == Integer.MIN_VALUE && height == Integer.MIN_VALUE);
    }
}
