package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

/**
 * Stand-in for Glide's resource decoder.
 */
public interface e<T, Z> {
    /** Decodes the source at the given size. */
    l<Z> a(T source, int width, int height) throws IOException;

    /** The decoder's id. */
    String a();
}
