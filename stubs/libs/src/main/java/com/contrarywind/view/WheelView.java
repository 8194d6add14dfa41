// Stand-in for the unserved library com.contrarywind:wheelview: only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items. The item set by setCurrentItem sits in the middle;
 * dragging moves totalScrollY (pixels away from that item), and on release the wheel snaps to the
 * nearest item and reports it to the listener.
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private int initPosition;
    private float totalScrollY;
    private float downY, lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18f);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /** In sp. */
    public final void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        initPosition = 0;
        totalScrollY = 0;
        invalidate();
    }

    /** The item now in the middle. */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    /** Puts the item in the middle; totalScrollY starts again from 0. */
    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Pixels scrolled since setCurrentItem; positive towards later items. */
    public float getTotalScrollY() {
        return totalScrollY;
    }

    /** Height of one row: the text height (at least the text size) times the line spacing multiplier. */
    public float getItemHeight() {
        Paint.FontMetrics m = textPaint.getFontMetrics();
        return Math.max(m.descent - m.ascent, textPaint.getTextSize()) * lineSpacingMultiplier;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat, the middle one dark and the others grey, whereas the library's
     * WheelView draws them curved like a turning wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        float rows = totalScrollY / itemHeight;
        int base = (int) Math.floor(rows);
        float fraction = rows - base;
        Paint.FontMetrics m = textPaint.getFontMetrics();
        float maxTextWidth = 0;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && count > 0; i++) {
            int index = initPosition + base + i;
            if (cyclic) index = Math.floorMod(index, count);
            else if (index < 0 || index >= count) continue;
            float y = centerY + (i - fraction) * itemHeight;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            String text = String.valueOf(adapter.getItem(index));
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(text));
            canvas.drawText(text, centerX, y - (m.ascent + m.descent) / 2, textPaint);
        }
        float left = dividerType == DividerType.FILL ? 0 : centerX - maxTextWidth / 2 - itemHeight / 4;
        float right = dividerType == DividerType.FILL ? getWidth() : centerX + maxTextWidth / 2 + itemHeight / 4;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
    }

    /**
     * Only drags and taps move this wheel; there is no fling, unlike the library's WheelView,
     * which keeps scrolling after a fast swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                scrollBy(lastY - event.getY());
                float itemHeight = getItemHeight();
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // A tap moves the tapped row into the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    scrollBy(Math.round((event.getY() - centerY) / itemHeight) * itemHeight);
                }
                settle();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollBy(float dy) {
        totalScrollY += dy;
        if (!cyclic) {
            float itemHeight = getItemHeight();
            totalScrollY = Math.max(-initPosition * itemHeight, Math.min((itemCount() - 1 - initPosition) * itemHeight, totalScrollY));
        }
        invalidate();
    }

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        float itemHeight = getItemHeight();
        totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
        invalidate();
        // The listener is called at once, after an instant snap, while the library's WheelView
        // scrolls smoothly to the item and posts the call after a short delay.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }
}
