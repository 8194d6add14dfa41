/*
 * Shows a special-select question's form items as one run of clickable styled text, built from the
 * spannable each form item returns for a change listener. When any item reports a change, the
 * whole text is rebuilt and the caller gets the auto-submit flag and whether the question can now
 * be submitted. Nothing is set when the question is not special-select.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatTextView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.model.entity.Question

@SuppressLint("ViewConstructor")
class SpecialSelectWidget(context: Context, private val question: Question,
                          private val onCanSubmitStateChange: (Boolean, Boolean) -> Unit) : AppCompatTextView(context) {

    init {
        update()
    }

    fun update() {
        if (question.isSpecialSelect()) {
            val sb = SpannableStringBuilder()
            question.form?.formItems?.forEach { formItem ->
                sb.append(formItem.spannable(object : OnChangeListener {
                    override fun onChange() {
                        // The text is rebuilt before the callback, so it already shows the change
                        // when the caller reads canSubmit.
                        update()
                        onCanSubmitStateChange(autoSubmit, question.canSubmit())
                    }
                }))
            }

            // Clickable spans only get taps with this movement method, and the transparent
            // highlight hides the tap flash.
            movementMethod = ClickableLinkMovementMethod.instance
            highlightColor = Color.TRANSPARENT
            text = sb

            textSize = 20f
            setTextColor(getColor(R.color.textNormal))
        }
    }

    interface OnChangeListener {
        fun onChange()
    }

    companion object {
        const val autoSubmit = false
    }
}
