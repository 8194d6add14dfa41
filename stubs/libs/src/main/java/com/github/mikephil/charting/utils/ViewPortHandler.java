// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart view where data is drawn, in pixels. */
public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public float contentWidth() {
        return content.width();
    }

    public float contentHeight() {
        return content.height();
    }
}
