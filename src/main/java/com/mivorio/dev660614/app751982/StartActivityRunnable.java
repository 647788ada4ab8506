/*
 * Runnable that starts one fixed intent from one fixed context when run, so the launch can be
 * handed to anything that accepts a Runnable.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
