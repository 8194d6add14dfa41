/*
 * Draws an option as a rounded outline with its text centered inside, and passes taps on to the
 * given callback. getSize stores the measured width, never below minWidth, and draw reuses that
 * stored width, so draw depends on getSize having run first for the same text.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor

class UnSelectedSpan(private val onClick_: (View) -> Unit) : ClickableReplacementSpan() {
    override fun onClick(view: View) {
        onClick_(view)
    }

    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        LogUtils.e("getSize: $text")
        width = (paint.measureText("$text", start, end).toInt()).coerceAtLeast(minWidth)
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.sp2px(1f).toFloat()
        paint.color = getColor(R.color.textNormal)
        // The box runs from ascent to descent around baseline y, inset by outPadding on each side
        // of the stored width.
        canvas.drawRoundRect(RectF(x + outPadding, y.toFloat() + paint.ascent(), x + width - outPadding, paint.descent() + y), cornerRadius, cornerRadius, paint)

        val textStr = text.subSequence(start, end).toString()
        // For the text "#%" only the outline is drawn, leaving an empty box.
        if (textStr == "#%")
            return
        paint.style = Paint.Style.FILL
        val textWidth = paint.measureText(textStr, 0, textStr.length)
        // Centers the text in the box: with width 100 and text 60 wide, drawing starts 20 px right
        // of x.
        val offset = (width - textWidth) / 2
        canvas.drawText(textStr, 0, textStr.length, x + offset, y.toFloat(), paint)
    }
}
