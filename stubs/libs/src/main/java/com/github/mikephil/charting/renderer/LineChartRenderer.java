// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws a LineChart's data: drawData the lines, drawExtras the circles, drawValues the icons and
 * value texts. Subclasses may override any step.
 */
public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, chart.getResources().getDisplayMetrics()));
        mValuePaint.setColor(0xFF3F3F3F);
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> values = set.getValues();
        Path path = new Path();
        PointF first = pixel(values.get(0));
        path.moveTo(first.x, first.y);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < values.size(); i++) {
            PointF cur = pixel(values.get(i));
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                PointF prev = pixel(values.get(i - 1));
                PointF before = pixel(values.get(Math.max(i - 2, 0)));
                PointF next = pixel(values.get(Math.min(i + 1, values.size() - 1)));
                path.cubicTo(prev.x + (cur.x - before.x) * intensity, prev.y + (cur.y - before.y) * intensity,
                        cur.x - (next.x - prev.x) * intensity, cur.y - (next.y - prev.y) * intensity,
                        cur.x, cur.y);
            } else {
                path.lineTo(cur.x, cur.y);
            }
        }
        // The fill takes the line's own colour and always reaches down to the content's bottom
        // edge. MPAndroidChart instead uses the set's separate fill colour and the fill line its
        // fill formatter gives, such as zero when the data crosses it.
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            PointF last = pixel(values.get(values.size() - 1));
            fill.lineTo(last.x, mViewPortHandler.contentBottom());
            fill.lineTo(first.x, mViewPortHandler.contentBottom());
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth() * mChart.getResources().getDisplayMetrics().density);
        c.drawPath(path, mRenderPaint);
    }

    public void drawExtras(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        float density = mChart.getResources().getDisplayMetrics().density;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled()) continue;
            float radius = set.getCircleRadius() * density;
            for (Entry e : set.getValues()) {
                PointF p = pixel(e);
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(p.x, p.y, radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(0xFFFFFFFF);
                    c.drawCircle(p.x, p.y, radius / 2, mRenderPaint);
                }
            }
        }
    }

    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        float iconSize = 24 * mChart.getResources().getDisplayMetrics().density;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                PointF p = pixel(e);
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) iconSize;
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) iconSize;
                    icon.setBounds((int) p.x - w / 2, (int) p.y - h / 2, (int) p.x + w / 2, (int) p.y + h / 2);
                    icon.draw(c);
                }
                if (set.isDrawValuesEnabled()) {
                    // The text is the raw y from String.valueOf, ignoring any value formatter. It
                    // is drawn for every entry, without the visible-count check MPAndroidChart
                    // makes before drawing values.
                    c.drawText(String.valueOf(e.getY()), p.x, p.y - mValuePaint.getTextSize(), mValuePaint);
                }
            }
        }
    }

    protected PointF pixel(Entry e) {
        return mChart.valueToPixel(e.getX(), e.getY() * mAnimator.getPhaseY());
    }
}
