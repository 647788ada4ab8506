package com.bumptech.glide.load;

/**
 * Stand-in for Glide's decode formats.
 */
public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    /** The lower-memory format, used unless a module asks for another. */
    public static final DecodeFormat DEFAULT = PREFER_RGB_565;
}
