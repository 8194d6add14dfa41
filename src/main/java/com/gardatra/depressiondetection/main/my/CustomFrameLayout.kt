/*
 * Draws a FrameLayout's own background under its children: a solid color first, then a drawable
 * scaled to span the view's width. Both come from the CustomFrameLayout styleable attributes, with
 * fallback resources, and can be replaced later through the id setters, which trigger a redraw.
 */
package com.gardatra.depressiondetection.main.my

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable

class CustomFrameLayout : FrameLayout {
    /**
     * Assigning this directly does not call invalidate, unlike setBgDrawableId, so the change
     * shows only on the next redraw.
     */
    var bgDrawable: Drawable? = null
    private var bgColor: Int = Color.WHITE

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomFrameLayout, defStyleAttr, defStyleRes)
        // Styleable index 1 holds the background drawable, index 0 the background color
        bgDrawable =
            getDrawable(typedArray.getResourceId(1,
                R.drawable.ic_test_record_org))
        bgColor =
            getColor(typedArray.getResourceId(0, R.color.bg_org_test))
        typedArray.recycle()
    }

    fun setBgDrawableId(drawableId: Int) {
        bgDrawable = getDrawable(drawableId)
        invalidate()
    }

    fun setBgColorId(colorId: Int) {
        bgColor = getColor(colorId)
        invalidate()
    }

    /**
     * The color is painted first, the drawable over it, and the children last, so the children are
     * never covered by either background.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawBgColor(canvas)
        drawBgDrawable(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * Returning 0 ignores both minHeight and the background's minimum size, so the layout can
     * shrink to its content's height.
     */
    override fun getSuggestedMinimumHeight(): Int = 0

    private fun drawBgColor(canvas: Canvas) {
        canvas.drawColor(bgColor)
    }

    /**
     * The drawable is scaled by the same factor on both axes, so its width matches the view's
     * width and its height keeps its aspect ratio. For example, a 360-pixel-wide drawable in a
     * 1080-pixel-wide view is scaled by 3.
     */
    private fun drawBgDrawable(canvas: Canvas) {
        val bgDrawable = bgDrawable ?: return
        bgDrawable.setBounds(0, 0, bgDrawable.intrinsicWidth, bgDrawable.intrinsicHeight)
        val intrinsicWidth = bgDrawable.intrinsicWidth
        val scale = width.toFloat() / intrinsicWidth
        // save and restore keep the scale from affecting the children drawn afterwards.
        canvas.save()
        canvas.scale(scale, scale)
        bgDrawable.draw(canvas)
        canvas.restore()
    }
}
