/*
 * Paints a speech-bubble background behind its children: a rounded rectangle plus a small curved
 * tail on the side chosen by bl_lookAt. The init block reads the styled attributes first. It then
 * adds the tail length to the padding on that side, so children stay inside the body.
 * onSizeChanged rebuilds both paths for the new size, and onDraw fills them with one shared paint.
 * Touch interception can be forced on through interceptTouch, and every dispatched touch is
 * logged.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import android.content.res.TypedArray

/**
 *气泡型布局
 */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Fills both the body and tail paths. Its color follows bubbleColor.
     */
    private val paint: Paint = Paint()
    var bubbleColor = 0
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }
    /**
     * Base padding on all four sides; the tail side gets arrowLen more.
     */
    private var bubblePadding = 0
    val path: Path = Path()
    private var lookAt = Look.LEFT
    var bubbleRadius = 0
    /**
     * Tail length in px. initAttr replaces the dp default with bubbleRadius, so the tail is as
     * long as the corner radius.
     */
    private var arrowLen = SizeUtils.dp2px(6f)
    private val arrowPath = Path()
    /**
     * Size from the last onSizeChanged, used as the outer bounds of both paths.
     */
    private var layoutWidth = 0f
    private var layoutHeight = 0f
    /**
     * When true, onInterceptTouchEvent takes every gesture from the children.
     */
    var interceptTouch = false
        set(value) {
            field = value
        }

    enum class Look(var value:Int){
        LEFT(1),TOP(2),RIGHT(3),BOTTOM(4)
        ;
        companion object {
            /**
             * Unknown values fall back to BOTTOM, which is also the attribute default.
             */
            fun getType(value: Int): Look {
                return when (value) {
                    1 -> LEFT
                    2 -> TOP
                    3 -> RIGHT
                    4 -> BOTTOM
                    else -> BOTTOM
                }
            }
        }
    }

    init {
        // FrameLayout skips onDraw by default; without this line the bubble would never be
        // painted.
        setWillNotDraw(false)
        val array = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout, defStyleAttr, 0)
        initAttr(array)
        paint.style = Paint.Style.FILL
        // Runs after initAttr, because the padding depends on lookAt, arrowLen and bubblePadding.
        initPadding()
    }

    private fun initPadding() {
        var left = bubblePadding
        var right = bubblePadding
        var top = bubblePadding
        var bottom = bubblePadding
        when(lookAt){
            // With the default 8dp radius and padding, LEFT gives 16dp on the left and 8dp on the
            // other sides.
            Look.LEFT -> left += arrowLen
            Look.TOP ->top += arrowLen
            Look.RIGHT -> right += arrowLen
            Look.BOTTOM -> bottom += arrowLen
        }
        setPadding(left, top, right, bottom)
    }

    private fun initAttr(a:TypedArray) {
        lookAt = Look.getType(a.getInt(R.styleable.BubbleLayout_bl_lookAt, Look.BOTTOM.value))
        bubbleRadius = a.getDimensionPixelOffset(R.styleable.BubbleLayout_bl_bubbleRadius, SizeUtils.dp2px(8f))
        arrowLen = bubbleRadius
        bubblePadding = a.getDimensionPixelOffset(R.styleable.BubbleLayout_bl_bubblePadding, SizeUtils.dp2px(8f))
        bubbleColor = a.getColor(R.styleable.BubbleLayout_bl_bubbleColor, Color.GRAY)
        // The TypedArray goes back to the pool and must not be read after this.
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutWidth = w.toFloat()
        layoutHeight = h.toFloat()
        // The paths depend on the view size, so they are rebuilt whenever it changes.
        initData()
    }

    private fun initData() {
        paint.color = bubbleColor
        path.reset()
        arrowPath.reset()
        when(lookAt){
            Look.LEFT -> {
                // The body starts arrowLen in from the left, leaving that strip for the tail at
                // the bottom-left corner.
                path.addRoundRect(arrowLen.toFloat(), 0f, layoutWidth, layoutHeight, bubbleRadius.toFloat(), bubbleRadius.toFloat(), Path.Direction.CCW)
                arrowPath.moveTo(arrowLen.toFloat(), layoutHeight - arrowLen)//起始点
                // Each arcTo passes forceMoveTo = true, so it starts a new contour instead of
                // joining the previous point; filling closes each arc with a straight chord.
                arrowPath.arcTo(-arrowLen.toFloat(), layoutHeight - arrowLen * 2, arrowLen.toFloat(), layoutHeight, 0f, 90f, true)
                arrowPath.arcTo(-arrowLen * 1.5f, layoutHeight - arrowLen, arrowLen * 1.5f, layoutHeight, 90f, -90f, true)
                arrowPath.lineTo(arrowLen.toFloat(), layoutHeight - arrowLen)
            }
            Look.RIGHT -> {
                // Mirrors LEFT: the body ends arrowLen short of the right edge, and the tail sits
                // at the bottom-right.
                path.addRoundRect(0f, 0f, layoutWidth - arrowLen, layoutHeight, bubbleRadius.toFloat(), bubbleRadius.toFloat(), Path.Direction.CCW)
                arrowPath.moveTo(layoutWidth - arrowLen, layoutHeight - arrowLen)//起始点
                arrowPath.arcTo(layoutWidth - arrowLen, layoutHeight - arrowLen * 2, layoutWidth + arrowLen, layoutHeight, 180f, -90f, true)
                arrowPath.arcTo(layoutWidth - arrowLen * 1.5f, layoutHeight - arrowLen, layoutWidth + arrowLen * 1.5f, layoutHeight, 90f, 90f, true)
                arrowPath.lineTo(layoutWidth - arrowLen, layoutHeight - arrowLen)
            }
            Look.TOP -> {
                // The body starts arrowLen below the top, and the tail sits at the top-left
                // corner.
                path.addRoundRect(0f, arrowLen.toFloat(), layoutWidth, layoutHeight, bubbleRadius.toFloat(), bubbleRadius.toFloat(), Path.Direction.CCW)
                arrowPath.moveTo(arrowLen.toFloat(), arrowLen.toFloat())//起始点
                arrowPath.arcTo(0f, -arrowLen.toFloat(), arrowLen * 2f, arrowLen.toFloat(), 90f, 90f, true)
                arrowPath.arcTo(0f, -arrowLen * 1.5f, arrowLen.toFloat(), arrowLen * 1.5f, 180f, -90f, true)
                arrowPath.lineTo(arrowLen.toFloat(), arrowLen.toFloat())
            }
            Look.BOTTOM -> {
                // The body ends arrowLen above the bottom, and the tail sits under its bottom-left
                // corner.
                path.addRoundRect(0f, 0f, layoutWidth, layoutHeight - arrowLen, bubbleRadius.toFloat(), bubbleRadius.toFloat(), Path.Direction.CCW)
                arrowPath.moveTo(arrowLen.toFloat(), layoutHeight - arrowLen)//起始点
                arrowPath.arcTo(0f, layoutHeight - arrowLen, arrowLen * 2f, layoutHeight + arrowLen, 270f, -90f, true)
                arrowPath.arcTo(0f, layoutHeight - arrowLen * 1.5f, arrowLen.toFloat(), layoutHeight + arrowLen * 1.5f, 180f, 90f, true)
                arrowPath.lineTo(arrowLen.toFloat(), layoutHeight - arrowLen)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The body is drawn first and the tail over it, both with the same paint.
        canvas.drawPath(path, paint)
        canvas.drawPath(arrowPath, paint)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event reaching this layout is logged at error level.
        LogUtils.e("dispatchTouchEvent")
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils.e("onInterceptTouchEvent",interceptTouch)
        // Returning true sends the rest of the gesture to this layout's onTouchEvent instead of
        // its children.
        if (interceptTouch) return true
        return super.onInterceptTouchEvent(ev)
    }

}
