package com.bumptech.glide.load.b;

/**
 * Stand-in for Glide's resource holder.
 */
public interface l<Z> {
    /** The resource. */
    Z a();

    /** Releases the resource. */
    void c();
}
