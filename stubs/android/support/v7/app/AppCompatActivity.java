package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's AppCompatActivity: hands on to the platform's own action bar
 * and fragment manager.
 */
public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call; the library keeps one manager.
        return new FragmentManager(getFragmentManager());
    }
}
