package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the support library's RecyclerView: the platform's internal RecyclerView does the
 * work. ItemDecoration is declared anew so decorations receive this type as their parent.
 */
public class RecyclerView extends com.android.internal.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {
        /**
         * Leaves outRect as given; the library's default zeroes it.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view,
                                         com.android.internal.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }
}
