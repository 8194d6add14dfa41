/*
 * Draws a scrolling volume meter as vertical bars centred on the view's middle line. addVolume()
 * clamps each sample and puts it at the front of volumeList. It drops the oldest entry when the
 * bars would overflow the width, then invalidates the view. onDraw then draws one bar per entry
 * from the left, newest first. Bar colour, width and gap come from XML attributes read in
 * initAtts.
 */
package com.gardatra.depressiondetection.tables.other.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R

class VoiceLineView : View {

    /**
     * 默认线条宽度和间隙宽度
     */
    private val defaultLineWidth = SizeUtils.dp2px(1.25f)
    private val defaultGapWidth = SizeUtils.dp2px(0.75f)

    /**
     * 音量保持在的最小值
     */
    private val volumeMin = 200

    /**
     * 画笔
     */
    private val paint = Paint()
    /**
     * The volume that maps to a bar as tall as the view; bar heights scale linearly against it.
     */
    private val maxVolume = 28768f

    /**
     * 用到的几个属性
     */
    private var normalColor = 0
    private var lineWidth = defaultLineWidth
    private var lineSpace = defaultGapWidth

    /**
     * 音量的列表
     */
    private val volumeList: MutableList<Int> = ArrayList()

    //********************** 绘制部分  **********************//
    override fun onDraw(canvas: Canvas) {
        drawVoiceLine(canvas)
    }

    /**
     * 根据音量列表，绘制柱状图表
     */
    private fun drawVoiceLine(canvas: Canvas) {
        var start = 0f
        for (volume in volumeList) {
            // With height 100 and volume 14,384, realVolume is 50, so the bar runs from 25 to 75,
            // centred vertically.
            val realVolume = volume * height / maxVolume
            val startHeight = (height - realVolume) / 2

            val endHeight = (height + realVolume) / 2
            canvas.drawLine(start, startHeight, start, endHeight, paint)
            // Each entry steps right by lineWidth + lineSpace pixels, so index 0, the newest, sits
            // at x = 0.
            start += (lineWidth + lineSpace).toFloat()
        }
    }

    //********************** 开放方法  **********************//
    /**
     * 添加音量
     */
    fun addVolume(volume: Int) {
        var volume = volume
        // Samples below volumeMin are raised to 200, so silence still shows a short bar.
        if (volume < volumeMin) {
            volume = volumeMin
        }
        volumeList.add(0, volume)

        //删除超出范围的
        if (volumeList.size * (lineSpace + lineWidth) > width) {
            // Removes one oldest entry per call. With width 300 and a step of 5, the 61st entry
            // gives 305 > 300, and the list drops back to 60.
            volumeList.removeLastOrNull()
        }
        // invalidate() belongs on the UI thread, so callers must add volumes there.
        invalidate()
    }

    /**
     * 解析自定义属性
     */
    private fun initAtts(context: Context, attrs: AttributeSet?) {
        // Indices 2, 1 and 0 are positions in the VoiceLineView styleable array, read as colour,
        // line width and gap.
        val array = context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView)
        //获取颜色属性
        normalColor = array.getColor(
            2,
            this.context.resources.getColor(R.color.color_voiceline)
        )
        //线条宽度
        lineWidth = array.getDimensionPixelSize(
            1,
            defaultLineWidth
        )
        //线条间隙
        lineSpace = array.getDimensionPixelSize(0, defaultGapWidth)

        array.recycle()

        //获取画笔
        paint.isAntiAlias = true
        paint.color = normalColor
        // The stroke width equals lineWidth, so each drawLine becomes a bar that wide.
        paint.strokeWidth = lineWidth.toFloat()
    }

    //********************** 自定义View必备的几个构造函数  **********************//
    constructor(
        context: Context?
    ) : super(context)

    /**
     * Unlike the single-argument constructor, this one and the next call initAtts. Without that
     * call, the paint and fields keep their defaults.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initAtts(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAtts(context, attrs)
    }
}
