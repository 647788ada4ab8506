package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for Glide's builder: only the decode format that a module sets.
 */
public class GlideBuilder {
    /** The decode format. */
    public DecodeFormat g = DecodeFormat.DEFAULT;
}
