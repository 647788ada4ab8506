package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's animatable drawable base.
 */
public abstract class b extends Drawable implements Animatable {
    /** Whether the drawable is animated. */
    public abstract boolean a();

    /** Sets the loop count. */
    public abstract void a(int loopCount);
}
