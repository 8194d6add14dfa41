/*
 * A bar-style volume meter. addVolume puts each new reading at the front of a list and redraws,
 * and onDraw paints one vertical line per reading from left to right, centred vertically with its
 * length in proportion to the volume. Line width, gap and colour are read from XML attributes when
 * the view is inflated.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R

/**
 * 竖线动态音量显示
 */
class VoiceLineView : View {
    private var normalColor: Int = 0

    //默认线宽与间距
    private val defaultLineWidth = SizeUtils.dp2px(1.25f)
    private val defaultGapWidth = SizeUtils.dp2px(0.75f)
    private val volumeMin = 200
    private val paint = Paint()
    private val maxVolume = 10000f
    private var lineWidth = defaultLineWidth
    private var lineSpace = defaultGapWidth
    private val volumeList = mutableListOf<Int>()

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAtts(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAtts(context, attrs)
    }

    private fun initAtts(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView)
        normalColor =
            a.getColor(
                2,
                getContext().resources.getColor(R.color.color_voiceline)
            )
        lineWidth =
            a.getDimensionPixelSize(1, defaultLineWidth)
        lineSpace =
            a.getDimensionPixelSize(0, defaultGapWidth)

        a.recycle()
        paint.isAntiAlias = true
        paint.color = normalColor
        paint.strokeWidth = lineWidth.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        drawVoiceLine(canvas)
    }

    /**
     * 绘制音量柱
     */
    private fun drawVoiceLine(canvas: Canvas) {
        var teamX = 0f
        volumeList.forEach { volume ->
            val volumePx = volume * height / maxVolume
            canvas.drawLine(
                teamX,
                (height - volumePx) / 2f,
                teamX,
                (height + volumePx) / 2f,
                paint
            )
            teamX += (lineWidth + lineSpace)
        }
    }

    fun addVolume(volume: Int) {
        // The newest reading goes first so it is drawn at x 0, and older ones shift right.
        volumeList.add(0, volume.coerceAtLeast(volumeMin))
        // Keeps only as many lines as fit. With 3 px lines, 2 px gaps and a 100 px width, 20 fit
        // and the 21st reading drops the oldest; at width 0 nothing is kept.
        if (volumeList.size * (lineSpace + lineWidth) > width) {
            volumeList.removeLastOrNull()
        }
        invalidate()
    }
}
