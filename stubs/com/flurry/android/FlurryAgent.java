package com.flurry.android;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's agent. No service is reached: each event goes to the
 * Android log under the tag "Analytics", with the parameters set for all events.
 */
public final class FlurryAgent {
    private static boolean session;
    private static final Map<String, String> globals = new HashMap<String, String>();

    /** Starts the session for the application and tells the listener. */
    public static void init(Application application, FlurryAgentListener listener) {
        session = true;
        listener.onSessionStarted();
    }

    /** Whether a session runs. */
    public static boolean isSessionActive() {
        return session;
    }

    /** Sets a parameter sent with later events. */
    public static void addSessionProperty(String name, String value) {
        globals.put(name, value);
    }

    /** Logs an event. */
    public static void logEvent(String event, Map<String, String> params) {
        Map<String, String> all = new HashMap<String, String>(globals);
        all.putAll(params);
        Log.i("Analytics", event + " " + all);
    }

    /** Ends the session. */
    public static void onEndSession() {
        session = false;
    }
}
