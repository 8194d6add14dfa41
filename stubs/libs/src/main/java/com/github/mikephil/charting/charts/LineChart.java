// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart: the grid and labels of the x axis and the left y axis, then the renderer draws the
 * data. Values map to pixels over the axis minimum..maximum when set, else the data's range. It
 * takes no gestures.
 */
public class LineChart extends View {
    /**
     * The description and legend are only held here and never drawn, unlike MPAndroidChart, which
     * draws both by default.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This stub never draws the right axis, while MPAndroidChart draws it whenever it is enabled,
     * as it is by default.
     */
    private final YAxis axisRight = new YAxis();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartRenderer renderer;
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean drawBorders;
    /**
     * The touch, drag, scale, double-tap and deceleration flags are only stored and read back;
     * this stub handles no touch, unlike MPAndroidChart, where they switch its gestures.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean dragDecelerationEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new LineChartRenderer(this, animator, viewPortHandler);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Recomputes the data's ranges; call after changing the data in place. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /** The pixel of a value, inside the view port's content rect. */
    public PointF valueToPixel(float x, float y) {
        float[] xr = range(xAxis, true);
        float[] yr = range(axisLeft, false);
        float px = viewPortHandler.contentLeft() + (x - xr[0]) / (xr[1] - xr[0]) * viewPortHandler.contentWidth();
        float py = viewPortHandler.contentBottom() - (y - yr[0]) / (yr[1] - yr[0]) * viewPortHandler.contentHeight();
        return new PointF(px, py);
    }

    /** {min, max} of an axis, never empty. */
    private float[] range(AxisBase axis, boolean isX) {
        // With no set limits the range is the data's exact minimum and maximum with no spacing,
        // unlike MPAndroidChart's y axis, which adds space above and below by default.
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        if (Float.isNaN(min) || Float.isNaN(max)) {
            float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
            if (data != null) {
                for (LineDataSet set : data.getDataSets()) {
                    if (set.getEntryCount() == 0) continue;
                    dataMin = Math.min(dataMin, isX ? set.getXMin() : set.getYMin());
                    dataMax = Math.max(dataMax, isX ? set.getXMax() : set.getYMax());
                }
            }
            if (dataMin > dataMax) dataMin = dataMax = 0;
            if (Float.isNaN(min)) min = dataMin;
            if (Float.isNaN(max)) max = dataMax;
        }
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean empty = true;
        if (data != null) for (LineDataSet set : data.getDataSets()) empty &= set.getEntryCount() == 0;
        if (empty) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(0xFF999999);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // A fixed 12 dp margin plus one label line for the x axis; MPAndroidChart instead sizes
        // the offsets from the legend and the width of the axis labels.
        float margin = 12 * getResources().getDisplayMetrics().density;
        float labelRoom = paint.getFontSpacing() + 4;
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        viewPortHandler.setContentRect(getPaddingLeft() + margin,
                getPaddingTop() + margin + (xLabels && !bottom ? labelRoom : 0),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin - (xLabels && bottom ? labelRoom : 0));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
        drawAxis(canvas, axisLeft, false);
        drawAxis(canvas, xAxis, true);
        if (renderer != null) {
            renderer.drawData(canvas);
            renderer.drawExtras(canvas);
            renderer.drawValues(canvas);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            paint.setStrokeWidth(1);
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
    }

    /** Grid lines, axis line and labels at labelCount + 1 evenly spaced values. */
    private void drawAxis(Canvas canvas, AxisBase axis, boolean isX) {
        if (!axis.isEnabled()) return;
        float[] r = range(axis, isX);
        int steps = axis.getLabelCount();
        paint.setStrokeWidth(axis.getGridLineWidth());
        paint.setTextAlign(isX ? Paint.Align.CENTER : Paint.Align.LEFT);
        boolean top = isX && ((XAxis) axis).getPosition() == XAxis.XAxisPosition.TOP;
        for (int i = 0; i <= steps; i++) {
            // Labels fall at evenly split values between min and max, not at the rounded intervals
            // MPAndroidChart computes.
            float value = r[0] + (r[1] - r[0]) * i / steps;
            PointF p = isX ? valueToPixel(value, 0) : valueToPixel(0, value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                if (isX) canvas.drawLine(p.x, viewPortHandler.contentTop(), p.x, viewPortHandler.contentBottom(), paint);
                else canvas.drawLine(viewPortHandler.contentLeft(), p.y, viewPortHandler.contentRight(), p.y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(0xFF666666);
                paint.setStyle(Paint.Style.FILL);
                String label = axis.getFormattedLabel(value);
                if (isX) {
                    float x = p.x;
                    if (((XAxis) axis).getAvoidFirstLastClipping()) {
                        float half = paint.measureText(label) / 2;
                        x = Math.max(half, Math.min(getWidth() - half, x));
                    }
                    float y = top ? viewPortHandler.contentTop() - 4 - paint.descent() : viewPortHandler.contentBottom() + 4 - paint.ascent();
                    canvas.drawText(label, x, y, paint);
                } else {
                    // Y labels sit inside the content area, whereas MPAndroidChart by default puts
                    // the left axis labels outside the chart.
                    canvas.drawText(label, viewPortHandler.contentLeft() + 2, p.y - 2, paint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF666666);
            if (isX) {
                float y = top ? viewPortHandler.contentTop() : viewPortHandler.contentBottom();
                canvas.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, paint);
            } else {
                canvas.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), paint);
            }
        }
    }
}
