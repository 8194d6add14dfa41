// Stand-in for the unserved library com.github.warkiz.widget:indicatorseekbar: only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/** A SeekBar that shows its progress above the thumb, formatted by indicatorTextFormat. */
public class IndicatorSeekBar extends SeekBar {
    /** The placeholder in the format that is replaced by the progress. */
    private static final String PROGRESS = "${PROGRESS}";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorTextFormat = PROGRESS;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        // Room above the track for the indicator text.
        int textRoom = (int) Math.ceil(textPaint.getFontSpacing()) + 4;
        setPadding(getPaddingLeft(), getPaddingTop() + textRoom, getPaddingRight(), getPaddingBottom());
    }

    public String getIndicatorTextFormat() {
        return indicatorTextFormat;
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format == null ? PROGRESS : format;
        invalidate();
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The indicator text for the current progress. */
    public String getIndicatorText() {
        return indicatorTextFormat.replace(PROGRESS, String.valueOf(getProgress()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int range = getMax() - getMin();
        float fraction = range > 0 ? (getProgress() - getMin()) / (float) range : 0f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * fraction;
        canvas.drawText(getIndicatorText(), x, getPaddingTop() - 4 - textPaint.descent(), textPaint);
    }
}
