package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager; activeView is cleared by the viewer on each page change.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * Package-private and written directly by the viewer. It is null right after a page change.
     */
    View activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
