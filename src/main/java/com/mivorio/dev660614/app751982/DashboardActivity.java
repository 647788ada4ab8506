/*
 * Base for dashboard screens, where each subclass decides through two abstract hooks whether the
 * action bar is handled and whether a content ad is loaded. On creation, a screen that keeps its
 * action bar finds its own position in the class list from getActivityClasses. The options menu
 * adds a share item to the inflated menu. A tap on share starts a share intent; any other item
 * goes first to ActivityHelper and then to the superclass.
 */
package com.mivorio.dev660614.app751982;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

    /**
     * -1 means the position has not been resolved yet; it also stays -1 when no list entry matches
     * this class.
     */
    int activityIndex = -1;

    private ImageView backgroundImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The index lookup runs only on the branch where the action bar is kept.
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.b(false);
            }
        } else {
            if (activityIndex == -1) {
                String[] allActivities = getActivityClasses();
                String thisActivity = getClass().getName();
                String basePackage = getPackageName() + '.';

                int i = -1;

                // Entries are names relative to the package; with package
                // "com.mivorio.dev660614.app751982" an entry "Foo" is compared as
                // "com.mivorio.dev660614.app751982.Foo", and the first match wins.
                for (int idx = 0, size = allActivities.length; idx < size; idx++) {

                    String activityClass = basePackage + allActivities[idx];
                    if (thisActivity.equals(activityClass)) {
                        i = idx;
                        break;
                    }

                }

                activityIndex = i;
            }
        }

        if (shouldShowContentAd()) {
            LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdHelper.loadContentAd(this, contentAdLayout);
        }
        // Runs on every creation, whether or not a content ad was requested.
        AdHelper.onDashboardCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        if (mi != null) {
            mi.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code, beside the inflated items, and shown as an
        // always-visible action with an icon.
        MenuItem item = menu
                .add(0, R.id.share, 0, R.string.options_menu_share);
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops both drawables and the reference, so after destruction this activity holds no
        // drawable through the view.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share always counts as handled; another item gives false only when neither
        // ActivityHelper nor the superclass handles it.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.share: {
                Intent intent = ShareIntentFactory.createShareIntent(this);
                startActivity(intent);
            }
            break;

            default:
                if (!ActivityHelper.handleOptionsItem(this, item)
                        && !super.onOptionsItemSelected(item)) {
                    result = false;
                }
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
