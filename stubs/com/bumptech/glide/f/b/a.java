package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's base target: lifecycle and load callbacks that do nothing by default.
 */
public abstract class a {
    /** Lifecycle start. */
    public void a() {
    }

    /** Lifecycle stop. */
    public void b() {
    }

    /** The load started, with its placeholder. */
    public void a(Drawable placeholder) {
    }

    /** The load failed, with its error drawable. */
    public void a(Exception e, Drawable errorDrawable) {
    }

    /** Asks for the target's size. */
    public abstract void a(g cb);

    /** The resource is ready. */
    public abstract void a(Object resource, com.bumptech.glide.f.a.c animation);
}
