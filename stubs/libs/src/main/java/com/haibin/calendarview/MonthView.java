// Stand-in for the unserved library com.haibin:calendarview: only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one month as a grid of 7 columns, weeks starting on Sunday; subclasses draw each day of the
 * month through onDrawSelected, onDrawScheme and onDrawText. A day has a scheme when
 * setSchemeDate's map holds it (its scheme text may be null).
 */
public abstract class MonthView extends View {
    protected int mItemHeight;
    protected int mItemWidth;
    /** Number of week rows in the month. */
    protected int mLineCount;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mTextBaseLine;

    CalendarView owner;
    /** The days of the month, in order. */
    private final List<Calendar> days = new ArrayList<>();
    /** Empty cells before day 1. */
    private int firstColumn;

    public MonthView(Context context) {
        super(context);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurMonthTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    protected int getCalendarPaddingLeft() {
        return getPaddingLeft();
    }

    protected int getCalendarPaddingRight() {
        return getPaddingRight();
    }

    /** Called when a month has been set up, before it is drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the selected state; return true to have the day's scheme drawn as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setup(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int todayYear = c.get(java.util.Calendar.YEAR);
        int todayMonth = c.get(java.util.Calendar.MONTH) + 1;
        int today = c.get(java.util.Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(year, month - 1, 1);
        firstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = 1; d <= count; d++) {
            Calendar day = new Calendar();
            day.setYear(year);
            day.setMonth(month);
            day.setDay(d);
            day.setCurrentMonth(true);
            day.setCurrentDay(year == todayYear && month == todayMonth && d == today);
            days.add(day);
        }
        mLineCount = (firstColumn + count + 6) / 7;
        onPreviewHook();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(mLineCount * mItemHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getCalendarPaddingLeft() - getCalendarPaddingRight()) / 7;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int cell = firstColumn + i;
            int x = getCalendarPaddingLeft() + (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar marked = owner == null ? null : owner.schemes.get(day.toString());
            boolean hasScheme = marked != null;
            day.setScheme(hasScheme ? marked.getScheme() : null);
            boolean isSelected = owner != null && day.equals(owner.selected);
            boolean drawScheme = hasScheme;
            if (isSelected) drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            if (drawScheme) onDrawScheme(canvas, day, x, y);
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        Calendar day = dayAt(event.getX(), event.getY());
        if (day != null && owner != null) owner.onDayClicked(day);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The day under a point, or null over an empty cell. */
    Calendar dayAt(float x, float y) {
        int itemWidth = (getWidth() - getCalendarPaddingLeft() - getCalendarPaddingRight()) / 7;
        if (itemWidth <= 0 || mItemHeight <= 0 || x < getCalendarPaddingLeft() || y < 0) return null;
        int column = (int) ((x - getCalendarPaddingLeft()) / itemWidth);
        int row = (int) (y / mItemHeight);
        if (column > 6) return null;
        int index = row * 7 + column - firstColumn;
        return index >= 0 && index < days.size() ? days.get(index) : null;
    }
}
