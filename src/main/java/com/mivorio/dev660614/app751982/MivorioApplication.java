/*
 * Keeps the running Application in a static field, which getInstance returns as null until
 * onCreate runs; onCreate then starts Flurry with a launch listener.
 */
package com.mivorio.dev660614.app751982;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlurryAgent.init(this, new AppLaunchListener());
    }
}
