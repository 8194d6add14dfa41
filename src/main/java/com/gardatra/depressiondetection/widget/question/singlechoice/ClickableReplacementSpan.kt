/*
 * A ReplacementSpan that also takes taps, which ClickableLinkMovementMethod forwards to onClick.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.text.style.ReplacementSpan
import android.view.View

abstract class ClickableReplacementSpan: ReplacementSpan() {
    abstract fun onClick(view: View)
}
