package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import com.android.internal.widget.PagerAdapter;

/**
 * Stand-in for the support library's FragmentStatePagerAdapter: one fragment per page, added to
 * the pager under a tag of its position, so a position never gets a second fragment.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        manager = fm.manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "page:" + position;
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            manager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This keeps no fragment state, unlike the support class, which saves it.
        manager.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
