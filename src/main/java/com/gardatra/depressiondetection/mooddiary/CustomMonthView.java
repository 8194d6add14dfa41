/*
 * Draws one month grid of the mood diary calendar on top of the calendar library's MonthView.
 * Alternate rows get a rounded background band, and each day with a scheme gets a mood icon near
 * the bottom of its cell. Today also gets a marker near the top, and day numbers are drawn only
 * for days of the shown month. Icons are turned into bitmaps lazily and kept in static fields, so
 * all instances share one cache for the life of the process. Dates after today get a disabled icon
 * and a disabled text colour instead of their mood.
 */
package com.gardatra.depressiondetection.mooddiary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.gardatra.depressiondetection.DepressionApplication;
import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.extentions.ResourceKt;
import com.gardatra.depressiondetection.model.entity.MoodDiary;
import com.gardatra.depressiondetection.utils.BitmapUtil;
import com.gardatra.depressiondetection.utils.DateUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.HashMap;
import java.util.Map;

public class CustomMonthView extends MonthView {

    private final Paint bitmapPaint = new Paint();
    private final Paint bgPaint = new Paint();
    static Bitmap currentDay;
    /**
     * Cache keyed by the scheme string, so each scheme is converted to a bitmap only the first
     * time it is drawn.
     */
    static Map<String, Bitmap> moodIcons = new HashMap<>();
    static Bitmap addDisabled;
    // 背景圆角矩形的圆角半径
    final private int bgRadius = SizeUtils.dp2px(14);

    public CustomMonthView(Context context) {
        super(context);

        bgPaint.setColor(0xFFFAFCFB);
    }

    @Override
    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 每隔一行画一个圆角背景
        for (int i = 0; i < mLineCount; i+=2) {
            // Bands cover rows 0, 2, 4 and so on, so with mLineCount 5 there are three bands. They
            // are drawn before super.onDraw so the day cells paint over them.
            canvas.drawRoundRect(getCalendarPaddingLeft(), mItemHeight * i, getWidth() - getCalendarPaddingRight(), mItemHeight * (i+1), bgRadius, bgRadius, bgPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Bitmap bitmap = getBitmap(calendar);
        
        Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The icon size is looked up per scheme, so different moods can use different-sized images
        // within the same cell.
        Size imageSize = MoodDiary.Companion.calendarImageSize(calendar.getScheme());

        // Centres the icon horizontally and puts its bottom 6dp above the cell bottom. With
        // mItemWidth 100 and an icon width of 40, the icon spans x+30 to x+70.
        Rect rect = new Rect((mItemWidth - imageSize.getWidth()) / 2 + x, mItemHeight + y - SizeUtils.dp2px(6) - imageSize.getHeight(), (mItemWidth + imageSize.getWidth()) / 2 + x, mItemHeight + y - SizeUtils.dp2px(6));

        canvas.drawBitmap(getBitmap(calendar), bitmapRect, rect, bitmapPaint);

        if (calendar.isCurrentDay()) {
            // Loaded from the application context on the first current-day cell and then reused by
            // every instance.
            if (currentDay == null) {
                // 今天的标记
                currentDay = BitmapUtil.drawableToBitmap(ContextCompat.getDrawable(DepressionApplication.Companion.getApplication(), R.drawable.ic_current_day));
            }
            // 画今天的标记
            Rect bitmapRect2 = new Rect(0, 0, currentDay.getWidth(), currentDay.getHeight());

            // The marker is a square 32.2dp wide, centred horizontally and starting 2dp below the
            // cell top.
            int smallSize = SizeUtils.dp2px((float) 32.2);

            Rect rect2 = new Rect((mItemWidth - smallSize) / 2 + x, SizeUtils.dp2px(2) + y, x + (mItemWidth + smallSize) / 2, y + SizeUtils.dp2px(2) + smallSize);

            canvas.drawBitmap(currentDay, bitmapRect2, rect2, bitmapPaint);
        }
    }

    /**
     * Dates after today get the disabled icon whatever their scheme. Other dates get the icon for
     * their scheme, which is converted from its drawable on first use and then served from the
     * static cache.
     */
    private Bitmap getBitmap(Calendar calendar) {
        // 未到的日期显示灰色
        if (DateUtil.INSTANCE.isAfterToday(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
            if(addDisabled == null) {
                addDisabled = BitmapUtil.drawableToBitmap(ContextCompat.getDrawable(DepressionApplication.Companion.getApplication(), R.drawable.ic_add_mood_disabled));
            }

            return addDisabled;
        }

        String scheme = calendar.getScheme();
        Bitmap bitmap = moodIcons.get(scheme);

        if(bitmap == null) {
            // MoodDiary maps the scheme to a drawable resource id. The resulting bitmap is stored
            // under the same scheme key, so later cells with that mood skip the conversion.
            int imgId = MoodDiary.Companion.calendarImageId(scheme);
            bitmap = BitmapUtil.drawableToBitmap(ContextCompat.getDrawable(DepressionApplication.Companion.getApplication(), imgId));
            moodIcons.put(scheme, bitmap);
        }

        return bitmap;
    }

    /**
     * 如果需要点击Scheme没有效果, 则return true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        // The text x is the cell centre moved 1dp left, and the text block starts 2dp below the
        // cell top.
        int cx = x + mItemWidth / 2 - SizeUtils.dp2px(1);
        int top = y + SizeUtils.dp2px(2);

        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Overwrites the inherited baseline with the full font height (bottom minus top) on every
        // cell, so the baseline sits one line height below top.
        mTextBaseLine = metrics.bottom - metrics.top;

        // Days from neighbouring months that appear in the grid get no number at all.
        if (calendar.isCurrentMonth()) {
            if (DateUtil.INSTANCE.isAfterToday(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
                // The paint keeps its colour between calls, so the colour is set on every
                // current-month cell rather than once.
                mCurMonthTextPaint.setColor(ResourceKt.getColor(R.color.colorDisabled));
            } else {
                mCurMonthTextPaint.setColor(ResourceKt.getColor(R.color.textDark));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mCurMonthTextPaint);
        }
    }

}
