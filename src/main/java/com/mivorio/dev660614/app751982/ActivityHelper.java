/*
 * Finds where the running activity sits in a string-array resource of class names, and sends
 * options-menu selections to navigation helpers. The home and about item ids go to
 * ActivityLauncher, and any other item reports false so the caller can handle it.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {

    static int getActivityIndex(Context context) {
        int activityIndex = -1;
        String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String packageName = context.getPackageName() + ".";
        int classCount = classes.length;
        for (int i = 0; i < classCount; i++) {
            // Array entries are relative to the package, so the prefix is added before comparing.
            // The first match wins, and -1 means no entry matched.
            if (className.equals(packageName + classes[i])) {
                activityIndex = i;
                break;
            }
        }
        return activityIndex;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = ActivityLauncher.navigateUp(activity);
                break;
            case R.id.about:
                handled = ActivityLauncher.openAbout(activity);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
