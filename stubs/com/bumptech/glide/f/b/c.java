package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for Glide's image-view target: every drawable it is handed goes onto the view.
 */
public abstract class c extends a {
    /** The view. */
    protected final ImageView h;

    public c(ImageView view) {
        h = view;
    }

    @Override
    public void a(g cb) {
        cb.a(h.getWidth(), h.getHeight());
    }

    @Override
    public void a(Drawable placeholder) {
        h.setImageDrawable(placeholder);
    }

    /** The load was cleared. */
    public void b(Drawable placeholder) {
        h.setImageDrawable(placeholder);
    }

    /** The placeholder. */
    public void c(Drawable placeholder) {
        h.setImageDrawable(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        h.setImageDrawable(errorDrawable);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c animation) {
        a(resource);
    }

    /** Shows the resource. */
    protected abstract void a(Object resource);
}
