// Stand-in for the unserved library com.wang.avi:library: only the members this app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: three dots pulsing in turn (every indicator name draws this). */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicator = "BallPulseIndicator";

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * The name is only stored and read back here: onDraw draws the same three pulsing dots for any
     * name, while the library loads and draws the indicator class that the name refers to.
     */
    public void setIndicator(String indicatorName) {
        indicator = indicatorName;
        invalidate();
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = 4;
        float maxRadius = Math.min((w - spacing * 2) / 6, h / 2);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot scales between 0.3 and 1 over 750 ms, 120 ms behind the one before it.
            double phase = ((now + i * 120) % 750) / 750.0;
            float scale = (float) (0.3 + 0.7 * Math.abs(Math.cos(Math.PI * phase)));
            float cx = getPaddingLeft() + w / 2 + (i - 1) * (maxRadius * 2 + spacing);
            canvas.drawCircle(cx, getPaddingTop() + h / 2, maxRadius * scale, paint);
        }
        if (isShown()) postInvalidateDelayed(40);
    }
}
