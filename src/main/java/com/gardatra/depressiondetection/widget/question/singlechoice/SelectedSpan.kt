/*
 * Draws a run of text as a rounded pill in the accent colour, with the text centred in white, and
 * passes taps to the lambda given at construction. getSize stores the pill width and draw reuses
 * it, so draw relies on getSize having run first for the same span. The selectPlaceholder text
 * draws only the pill.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import kotlin.math.max

class SelectedSpan(private val onClick_: (View) -> Unit) : ClickableReplacementSpan() {
    override fun onClick(view: View) {
        onClick_(view)
    }

    private var width = 0

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The pill is never narrower than minWidth: on a screen where minWidth is 96px, a 30px
        // label still gets width 96.
        val textWidth = paint.measureText(text.toString(), start, end).toInt()

        width = max(textWidth, minWidth)

        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.style = Paint.Style.FILL
        paint.color = getColor(R.color.colorAccent)

        // The pill is inset by outPadding on each side and runs from ascent to descent around the
        // baseline y.
        canvas.drawRoundRect(
            RectF(
                x + outPadding, y.toFloat() + paint.ascent(),
                x + width - outPadding, y.toFloat() + paint.descent()
            ),
            cornerRadius, cornerRadius,
            paint
        )

        val sequence = text.subSequence(start, end).toString()

        // The placeholder only shows the highlighted background, no text
        if (sequence == selectPlaceholder) {
            return
        }

        paint.color = Color.WHITE

        val textWidth = paint.measureText(sequence, 0, sequence.length)

        // Centres the text in the stored width: with width 96 and text 40, drawing starts 28px
        // right of x.
        val textX = (width - textWidth) / 2
        val textY = y.toFloat()

        canvas.drawText(sequence, 0, sequence.length, x + textX, textY, paint)
    }

}
