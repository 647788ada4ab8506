package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager, holding the activity's platform one.
 */
public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
