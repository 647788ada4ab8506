package com.mivorio.dev660614.app751982;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.flurry.android.a.a(this, new AppLaunchListener());
    }
}
