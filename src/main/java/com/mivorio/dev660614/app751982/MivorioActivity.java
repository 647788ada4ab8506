package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, title and page view on create, Up in the action bar.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether a condition turns a feature on; "none" turns it off.
     */
    public static class ConditionChecker {
        public boolean isEnabled(Context context, String condition) {
            // Any other value enables the feature, including an empty string and null.
            return !"none".equals(condition);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setLayout();

    protected String getActivityType() {
        return null;
    }

    protected boolean isAdsEnabled() {
        return false;
    }

    protected boolean isDashboard() {
        return this instanceof DashboardActivity;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the window and decor are built with this theme.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setLayout();
        setTitle(getActivityTitle());
        // getActivityType defaults to null, so a screen that doesn't override it is tracked with
        // no type.
        AnalyticsTracker.trackPageView(getActivityType());
    }

    /**
     * Every screen but the dashboard shows Up.
     */
    protected void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isDashboard());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Falls through to the framework only when the helper leaves the item unhandled.
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
