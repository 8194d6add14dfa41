/*
 * Draws a speech-bubble background: a rounded rectangle with a curved tail at its bottom-left,
 * filled with four slanted colour stripes, plus an icon near the bottom. onSizeChanged stores the
 * size and calls initData, which rebuilds the clip outline, the stripe polygons and the icon's
 * target rect. onDraw clips to the outline, paints the stripes, then draws the icon. getBitmap
 * drops the tail from the outline for the length of one snapshot.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.utils.BitmapUtil

class ChartBubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val path = Path()
    private val arrowPath = Path()
    /**
     * path1 to path4 tile the full area as slanted stripes, each painted in the colour declared
     * after it; only the clip gives them the bubble shape.
     */
    private val path1 = Path()
    private val color1 = getColor(R.color.chartBg1)
    private val path2 = Path()
    private val color2 = getColor(R.color.chartBg2)
    private val path3 = Path()
    private val color3 = getColor(R.color.chartBg3)
    private val path4 = Path()
    private val color4 = getColor(R.color.chartBg4)

    private var layoutWidth: Float = 0f
    private var layoutHeight: Float = 0f

    /**
     * Fractions of layoutWidth for the stripe corners. With a 540px width, ratio1 gives 210,
     * ratio1 + ratio2 gives 430, ratio2 gives 220 and 1 - ratio1 gives 330.
     */
    private val ratio1 = 0.3888889F
    private val ratio2 = 0.4074074F

    var bubbleRadius = SizeUtils.dp2px(stable.toFloat())

    /**
     * Width in pixels of the strip left of the rounded rectangle that holds the tail, 2dp less
     * than the corner radius; getBitmap crops exactly this many pixels.
     */
    private var arrowLen = SizeUtils.dp2px((stable - 2).toFloat())

    var bottomIcon: Bitmap? = BitmapUtil.drawableToBitmap(
        ContextCompat.getDrawable(
            DepressionApplication.application,
            R.drawable.xiaoyu_chart_img1
        )
    )

    var iconRectSrc: Rect? = Rect(0, 0, bottomIcon?.width ?: 0, bottomIcon?.height ?: 0)
    var iconRectDest: Rect? = null

    private val paint = Paint()

    companion object{
        private const val stable = 8
    }

    init {
        setWillNotDraw(false)
        paint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutWidth = w.toFloat()
        // Keeps the bottom 5dp outside the bubble; the icon reaches into this strip.
        layoutHeight = h.toFloat() - SizeUtils.dp2px(5f)
        initData()
    }

    private fun initData() {
        updatePath()
        path1.apply {
            reset()
            moveTo(0f, 0f)
            lineTo(layoutWidth * ratio1, 0f)
            lineTo(0f, layoutHeight)
            close()
        }

        path2.apply {
            reset()
            moveTo(layoutWidth * ratio1, 0f)
            lineTo(layoutWidth * (ratio1 + ratio2), 0f)
            lineTo(layoutWidth * ratio2, layoutHeight)
            lineTo(0f, layoutHeight)
            close()
        }

        path3.apply {
            reset()
            moveTo(layoutWidth * ratio2, layoutHeight)
            lineTo(layoutWidth * (1 - ratio1), layoutHeight)
            lineTo(layoutWidth, 0f)
            lineTo(layoutWidth * (ratio1 + ratio2), 0f)
            close()
        }

        path4.apply {
            reset()
            moveTo(layoutWidth, layoutHeight)
            lineTo(layoutWidth, 0f)
            lineTo(layoutWidth * (1 - ratio1), layoutHeight)
            close()
        }

        // Icon box 27dp wide and 39dp tall, starting 33dp right of the ratio2 point; the negative
        // 7dp places its bottom 7dp below layoutHeight.
        iconRectDest = Rect(
            (layoutWidth * ratio2 + SizeUtils.dp2px(33f)).toInt(),
            (layoutHeight - SizeUtils.dp2px(32f)).toInt(),
            (layoutWidth * ratio2 + SizeUtils.dp2px(60f)).toInt(),
            (layoutHeight - SizeUtils.dp2px(-7f)).toInt()
        )

    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(
            arrowLen.toFloat(),
            0f,
            layoutWidth,
            layoutHeight,
            bubbleRadius.toFloat(),
            bubbleRadius.toFloat(),
            Path.Direction.CCW
        )
        arrowPath.reset()
        // With a = arrowLen, the first arc runs along a circle of radius a from (a, layoutHeight -
        // a) to the tip at (0, layoutHeight). The second runs along a flatter ellipse back out to
        // (1.5a, layoutHeight - a/2). Because forceMoveTo is true, each arc starts its own
        // contour; filling closes each one, and together they form the tail over the rectangle's
        // lower-left corner.
        arrowPath.moveTo(arrowLen.toFloat(), layoutHeight - arrowLen)
        arrowPath.arcTo(
            -arrowLen.toFloat(),
            layoutHeight - arrowLen * 2,
            arrowLen.toFloat(),
            layoutHeight,
            0f,
            90f,
            true
        )
        arrowPath.arcTo(
            -arrowLen * 1.5f,
            layoutHeight - arrowLen,
            arrowLen * 1.5f,
            layoutHeight,
            90f,
            -90f,
            true
        )
        arrowPath.lineTo(arrowLen.toFloat(), layoutHeight - arrowLen)
        path.addPath(arrowPath)
    }

    override fun onDraw(canvas: Canvas) {
        LogUtils.e("bubble onDraw")
        canvas.save()
        canvas.clipPath(path)

        paint.color = color1
        canvas.drawPath(path1, paint)
        paint.color = color2
        canvas.drawPath(path2, paint)
        paint.color = color3
        canvas.drawPath(path3, paint)
        paint.color = color4
        canvas.drawPath(path4, paint)
        canvas.restore()

        // Drawn after restore, so the outline does not cut the icon; iconRectDest is only assigned
        // in initData, so this relies on onSizeChanged having run.
        bottomIcon?.let {
            canvas.drawBitmap(
                it,
                iconRectSrc,
                iconRectDest!!,
                paint
            )
        }

    }

    /**
     * Needs a laid-out view, as Bitmap.createBitmap throws for zero width or height. Example: at
     * density 3 arrowLen is 18px, so a 300px-wide view yields a 282px-wide image.
     */
    fun getBitmap(): Bitmap {
        // Render without the arrow, then crop the arrow area off the left side
        path.reset()
        path.addRoundRect(
            arrowLen.toFloat(),
            0f,
            layoutWidth,
            layoutHeight,
            bubbleRadius.toFloat(),
            bubbleRadius.toFloat(),
            Path.Direction.CCW
        )
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        draw(Canvas(bitmap))
        // Puts the tailed outline back before returning; no invalidate is issued, so later
        // on-screen draws use the tail again.
        updatePath()
        return Bitmap.createBitmap(
            bitmap, arrowLen, 0,
            bitmap.width - arrowLen, bitmap.height
        )
    }

}
