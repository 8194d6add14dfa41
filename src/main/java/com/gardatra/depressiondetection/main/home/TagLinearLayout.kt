/*
 * Paints a highlight behind the selected child: a white shape whose right end flares past the
 * child's top and bottom edges, plus a small accent-colored tab on the left edge. setSelectedIndex
 * recolors the children and rebuilds both paths, and onSizeChanged and onLayout rebuild them again
 * once sizes and child bounds change.
 */
package com.gardatra.depressiondetection.main.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor

/**
 * 根据选中id生成路径，并绘制选中背景和左边标签
 */
class TagLinearLayout : LinearLayout {

    /**
     * The top edge stops at width minus a hardcoded 8 dp, which equals this radius, so the line
     * meets the arc.
     */
    private val radius = SizeUtils.dp2px(8f).toFloat()

    //左边睫毛框的高度
    private val leftTagHeight = SizeUtils.dp2px(33f).toFloat()

    //左边睫毛框的宽度
    private val leftTagWidth = SizeUtils.dp2px(4f).toFloat()

    private var selectedIndex = 0
    val path = Path()
    private val pathLeft = Path()
    val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // A ViewGroup with no background skips onDraw by default, so clearing this flag makes
        // onDraw run.
        setWillNotDraw(false)
    }

    /**
     * 设置选中id，并刷新ui
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index

        val childCount = this.childCount
        if (childCount > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                // Only TextView children are recolored; other child types keep their colors.
                if (child is TextView) {
                    child.setTextColor(
                        getColor(
                            if (index == i) R.color.colorAccent
                            else R.color.textNormal2
                        )
                    )
                }
                i++
            } while (i < childCount)
        }
        updatePath()
        invalidate()
    }

    /**
     * 生成路径
     */
    private fun updatePath() {
        // Before layout, child bounds are all 0. onLayout rebuilds the path once they are
        // real.
        val child = getChildAt(selectedIndex) ?: return
        // An index outside the children makes getChildAt return null, so both paths keep their
        // previous shape.
        val top = child.top.toFloat()
        val bottom = child.bottom.toFloat()

        path.apply {
            reset()
            moveTo(0f, top)
            lineTo(width.toFloat() - SizeUtils.dp2px(8f), top)
            // The oval is centered at (width - radius, top - radius), so the arc runs from its
            // bottom point to its right point and flares upward by radius past the child's top.
            arcTo(
                width.toFloat() - radius * 2,
                top - radius * 2,
                width.toFloat(),
                top,
                90f,
                -90f,
                false
            )
            lineTo(width.toFloat(), bottom + radius)
            arcTo(
                width.toFloat() - radius * 2,
                bottom,
                width.toFloat(),
                bottom + radius * 2,
                0f,
                -90f,
                false
            )
            lineTo(0f, bottom)
            close()
        }

        // The tag is a 33 dp band centered on the child. A 49 dp child gives diff = 16 dp, so the
        // tag spans top + 8 dp to bottom - 8 dp. A child shorter than 33 dp makes diff negative,
        // and the tag then extends past the child.
        val diff = bottom - top - leftTagHeight
        val leftT = top + diff / 2f
        val leftB = bottom - diff / 2f
        pathLeft.apply {
            reset()
            moveTo(0f, leftT)

            // Two quarter arcs and a line form a half pill 4 dp wide, flat on x = 0, with its
            // rounded side facing right.
            arcTo(
                -leftTagWidth,
                leftT,
                leftTagWidth,
                leftT + leftTagWidth * 2,
                -90f,
                90f,
                false
            )
            lineTo(leftTagWidth, leftB - leftTagWidth)
            arcTo(
                -leftTagWidth,
                leftB - leftTagWidth * 2,
                leftTagWidth,
                leftB,
                0f,
                90f,
                false
            )
            close()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updatePath()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // One Paint serves both paths, so its color is set before each draw. The children draw
        // later in dispatchDraw, so they appear above both shapes.
        paint.color = Color.WHITE
        canvas.drawPath(path, paint)
        paint.color = getColor(R.color.colorAccent)
        canvas.drawPath(pathLeft, paint)
        super.onDraw(canvas)
    }

}
