package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b.l;

/**
 * Stand-in for Glide's SimpleResource: holds an object that needs no release.
 */
public class SimpleResource<T> implements l<T> {
    private final T data;

    public SimpleResource(T data) {
        this.data = data;
    }

    @Override
    public T a() {
        return data;
    }

    @Override
    public void c() {
    }
}
