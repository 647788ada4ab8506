/*
 * Adds 2dp of spacing on every side of each RecyclerView item and gives the list itself the same
 * padding.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int padding = 0;

    public PaddingItemDecoration(Context context) {
        this.padding = DimensionUtils.dpToPx(context, 2.0f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is checked, so the parent is padded on the first call and left
        // alone afterwards. Turning clipping off lets items draw inside that padding.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
