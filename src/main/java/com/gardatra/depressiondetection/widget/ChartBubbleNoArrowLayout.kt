/*
 * Draws the same four-stripe background as a plain rounded rectangle without a tail, with an icon
 * near the bottom. onSizeChanged records the size and calls initData, which builds the clip
 * outline, the stripe polygons and the icon rect. onDraw clips to the outline, fills the stripes,
 * then draws the icon. getBitmap renders the whole view into a bitmap.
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

class ChartBubbleNoArrowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val path = Path()
    /**
     * path1 to path4 are slanted stripes that together cover the whole area; the clip in onDraw
     * rounds their outer corners.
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
     * Stripe corners as fractions of layoutWidth; for a 540px width these land at 210, 220, 330
     * and 430px.
     */
    private val ratio1 = 0.3888889F
    private val ratio2 = 0.4074074F

    var bubbleRadius = SizeUtils.dp2px(stable.toFloat())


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
        // The bubble ends 5dp above the view's bottom edge.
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

        // Shares the edge from (layoutWidth * ratio1, 0) to (0, layoutHeight) with path1, and the
        // edge from (layoutWidth * (ratio1 + ratio2), 0) to (layoutWidth * ratio2, layoutHeight)
        // with path3, so the stripes leave no gap or overlap.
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

        // The box is 27dp by 39dp; the negative offset puts its bottom 7dp below layoutHeight,
        // about 2dp past the view height.
        iconRectDest = Rect(
            (layoutWidth * ratio2 + SizeUtils.dp2px(33f)).toInt(),
            (layoutHeight - SizeUtils.dp2px(32f)).toInt(),
            (layoutWidth * ratio2 + SizeUtils.dp2px(60f)).toInt(),
            (layoutHeight - SizeUtils.dp2px(-7f)).toInt()
        )

    }

    private fun updatePath() {
        path.reset()
        // Unlike the tailed variant, the rectangle starts at x 0, so the bubble fills the full
        // width.
        path.addRoundRect(
            0f,
            0f,
            layoutWidth,
            layoutHeight,
            bubbleRadius.toFloat(),
            bubbleRadius.toFloat(),
            Path.Direction.CCW
        )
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

        // Drawn after restore so the clip does not cut the icon; iconRectDest!! relies on
        // onSizeChanged having run initData.
        bottomIcon?.let {
            canvas.drawBitmap(
                it,
                iconRectSrc,
                iconRectDest!!,
                paint
            )
        }
    }

    fun getBitmap(): Bitmap {
        // Needs a laid-out view, since a width or height of 0 makes createBitmap throw; draw also
        // renders any child views. ARGB_4444 stores 4 bits per channel.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        draw(Canvas(bitmap))
        return Bitmap.createBitmap(bitmap,0,0, bitmap.width, bitmap.height)
    }

}
