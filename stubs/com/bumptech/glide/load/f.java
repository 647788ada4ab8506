package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.OutputStream;

/**
 * Stand-in for Glide's resource encoder.
 */
public interface f<T> {
    /** Writes the resource; false when it could not. */
    boolean a(l<T> resource, OutputStream os);

    /** The encoder's id. */
    String a();
}
