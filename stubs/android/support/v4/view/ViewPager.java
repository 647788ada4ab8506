/*
 * Pages through the platform's internal ViewPager; unlike the support library, onPageScrolled here
 * drops the pixel offset.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's ViewPager: the platform's internal ViewPager pages, and this
 * passes its events on to the support listener interface.
 */
public class ViewPager extends com.android.internal.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        setOnPageChangeListener(new com.android.internal.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset);

        void onPageSelected(int position);
    }
}
