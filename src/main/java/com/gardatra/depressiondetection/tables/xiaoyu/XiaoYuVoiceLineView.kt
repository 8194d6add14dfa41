/*
 * Draws a row of ten vertical rounded bars as a level meter. setPercent stores a fraction and
 * invalidates the view. onDraw then paints the leading share of bars in the accent color and the
 * rest in the normal color. fromStart, taken from the XML attribute or set directly, chooses
 * whether the bars begin at the left edge or the right edge.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor

class XiaoYuVoiceLineView : View {

    // 画笔
    private val paint = Paint().apply {
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
    }

    // 绿色所占的比例
    private var percent = 0f

    // 总共线的个数
    private val number = 10

    // true从左到右画；false从右到左画
    var fromStart = true

    private val accentColor = getColor(R.color.colorAccent)
    private val normalColor = getColor(R.color.xiaoYuVoiceLineNormal)

    /**
     * Each bar is 4 dp wide with a 4 dp gap, so ten bars take 10 × 4 + 9 × 4 = 76 dp; any extra
     * view width stays blank.
     */
    private val lineWidth = SizeUtils.dp2px(4f).toFloat()
    private val lineInterval = SizeUtils.dp2px(4f).toFloat()
    private val radius = 100f

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.XiaoYuVoiceLineView, defStyle, 0
        )

        // When the attribute is missing, bars are drawn from the left.
        fromStart = a.getBoolean(R.styleable.XiaoYuVoiceLineView_fromStart, true)

        a.recycle()
    }

    /**
     * Values are not clamped: 1 or more lights every bar, and 0 or less lights none.
     */
    fun setPercent(percent: Float) {
        this.percent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绿色的个数
        val percentF = number * percent

        if (number > 0) {
            for (i in 0 until number) {
                // 绿色就用高亮颜色，白色就用正常颜色
                val index = i.toFloat()
                // index < percentF decides how many bars are lit. For example, percent 0.35 gives
                // 3.5, so bars 0 to 3 get the accent color.
                paint.color =
                    if (index < percentF) accentColor
                    else normalColor

                if (fromStart) {
                    canvas.drawRoundRect(
                        index * (lineWidth + lineInterval),
                        0f,
                        index * (lineWidth + lineInterval) + lineWidth,
                        height.toFloat(),
                        radius,
                        radius,
                        paint
                    )
                } else {
                    // Mirrored from the right edge: bar 0 ends exactly at width, so the lit bars
                    // grow leftward.
                    canvas.drawRoundRect(
                        width - index * (lineWidth + lineInterval) - lineWidth,
                        0f,
                        width - index * (lineWidth + lineInterval),
                        height.toFloat(),
                        radius,
                        radius,
                        paint
                    )
                }
            }
        }
    }
}
