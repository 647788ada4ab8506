package com.bumptech.glide.f.a;

/**
 * Stand-in for Glide's transition animation handed to a target with its resource.
 */
public interface c<R> {
}
