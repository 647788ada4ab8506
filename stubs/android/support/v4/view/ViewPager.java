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

    /** Goes to a page. */
    public void a(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setOnPageChangeListener(final e listener) {
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                listener.b(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.a(state);
            }
        });
    }

    /** Page change listener. */
    public interface e {
        /** Scroll state changed. */
        void a(int state);

        /** Scrolled. */
        void a(int position, float positionOffset);

        /** Page selected. */
        void b(int position);
    }
}
