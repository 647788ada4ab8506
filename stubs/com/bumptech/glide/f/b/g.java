package com.bumptech.glide.f.b;

/**
 * Stand-in for Glide's size callback.
 */
public interface g {
    /** The target's size. */
    void a(int width, int height);
}
