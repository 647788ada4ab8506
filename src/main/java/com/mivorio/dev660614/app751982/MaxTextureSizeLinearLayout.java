/*
 * On its first draw with a hardware-accelerated canvas, records the canvas's maximum bitmap width
 * and height into BitmapDecoder's static limits, then turns drawing back off.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default; clearing will-not-draw lets the first frame reach it.
        this.setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                canvas.isHardwareAccelerated()) {
            BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
        }

        // Turned back on after one pass, so later frames skip onDraw; a software canvas also ends
        // here without recording any limits.
        this.setWillNotDraw(true);
    }
}
