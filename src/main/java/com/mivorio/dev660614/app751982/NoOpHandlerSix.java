package com.mivorio.dev660614.app751982;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A null handler that always returns false.
 */
public final class NoOpHandlerSix extends HandlerBase {
    /**
     * Placeholder handler that never takes part. shouldHandle is false, and each handle method
     * reports nothing handled.
     */
    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    protected final boolean handleView(Activity activity, View view) {
        // Do nothing
        return false;
    }

    @Override
    public final boolean handleGroup(Activity activity, ViewGroup viewGroup, int index) {
        // Do nothing
        return false;
    }

    @Override
    protected final boolean shouldHandle() {
        // No op handler should never run
        return false;
    }
}
