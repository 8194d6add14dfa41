/*
 * Routes taps on a TextView's text to ClickableReplacementSpan objects. When the finger lifts, it
 * turns the touch point into a character offset. If a span of that type covers the offset, it
 * calls the first such span's onClick and consumes the event. Otherwise the event falls through to
 * LinkMovementMethod. A shared instance is created on first use and kept in the companion.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Touch coordinates are relative to the view, so padding is subtracted and scroll
            // added to reach layout coordinates; without this, taps on padded or scrolled text
            // would hit the wrong line or offset.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // The zero-length range at off returns spans that cover that character.
            val link = buffer.getSpans(off, off, ClickableReplacementSpan::class.java)

            if (link.isNotEmpty()) {
                link[0]?.onClick(widget)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: ClickableLinkMovementMethod? = null

        val instance: MovementMethod
            get() {
                if (sInstance == null) sInstance = ClickableLinkMovementMethod()
                return sInstance!!
            }
    }
}
