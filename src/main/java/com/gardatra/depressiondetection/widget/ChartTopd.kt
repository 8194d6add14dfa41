/*
 * Draws a white rounded rectangle with a row of circular holes punched along its top edge.
 * onSizeChanged works out how many circles fit and how far apart they must sit. onDraw paints the
 * rectangle into an offscreen layer and erases each circle from it, so whatever is behind the view
 * shows through the holes.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor

class ChartTopd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var radius = SizeUtils.dp2px(stable.toFloat()).toFloat()
    private val padding = SizeUtils.dp2px(stable.toFloat()).toFloat()
    private var circleRadius = SizeUtils.dp2px(5f).toFloat()
    private val minCircleDistance = SizeUtils.dp2px(12f).toFloat()
    private var circleDistance = minCircleDistance

    val path = Path()
    val color = getColor(R.color.chartBg4)
    private var circleNumber = 0
    private var layoutWidth: Float = 0f
    private var layoutHeight: Float = 0f

    private val xor = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val normal = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

    private val paint = Paint()

    companion object{
        private const val stable = 8
    }

    init {
        setWillNotDraw(false)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutWidth = w.toFloat()
        layoutHeight = h.toFloat()
        initData()
    }

    private fun initData() {
        path.reset()
        // Fit as many circles as possible, then spread them evenly across the width
        circleNumber = ((layoutWidth - padding * 2) / (circleRadius * 2 + minCircleDistance)).toInt()
        // With padding 8dp, radius 5dp and gap 12dp on a 300dp width, (300 - 16) / 22 gives 12
        // circles, and (284 - 120) / 11 gives about 14.9dp between them, so the row ends exactly
        // at the right padding. For 0 or 1 circles the divisor is clamped to 1, which avoids
        // dividing by zero.
        circleDistance = (layoutWidth - padding * 2 - circleRadius * 2 * circleNumber) / (circleNumber - 1).coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas) {
        LogUtils.e("bubble onDraw")
        // The layer confines DST_OUT to this view's own pixels; without it, the circles would also
        // erase what was drawn underneath.
        val sc = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(),  null)
        paint.xfermode = normal
        canvas.drawRoundRect(0F, 0F, layoutWidth, layoutHeight, radius, radius, paint)
        // Punch the circles out of the rounded rect
        paint.xfermode = xor
        if (circleNumber > 0) {
            for (i in 0 until circleNumber){
                // Centres sit one padding plus one radius in from the top-left and step by a
                // diameter plus circleDistance.
                canvas.drawCircle(padding + circleRadius + i * (circleRadius*2+circleDistance)
                    , padding+circleRadius, circleRadius, paint)
            }
        }
        canvas.restoreToCount(sc)
    }

}
