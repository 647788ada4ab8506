package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A handler that may take part in handling a screen's views.
 */
public abstract class HandlerBase {
    protected abstract int getPriority();

    protected abstract boolean handleView(Activity activity, View view);

    /**
     * Public, unlike the other three, so callers outside the package and its subclasses can reach
     * it.
     */
    public abstract boolean handleGroup(Activity activity, ViewGroup viewGroup, int index);

    protected abstract boolean shouldHandle();
}
