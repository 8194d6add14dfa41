/*
 * Models one form entry that is plain text, a select entry or a radio entry, and renders it as a
 * Spannable for display. For select entries the answer text is wrapped in a span whose callback
 * opens a WheelDialog over the top activity. Picking a row leaves exactly one Option checked.
 * isSelected is true while the dialog is open and false after it is dismissed. Each of these state
 * changes calls the listener's onChange so the caller can render the spannable again.
 */
package com.gardatra.depressiondetection.model.entity

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.widget.question.singlechoice.SelectedSpan
import com.gardatra.depressiondetection.widget.question.singlechoice.SpecialSelectWidget
import com.gardatra.depressiondetection.widget.question.singlechoice.UnSelectedSpan
import com.gardatra.depressiondetection.widget.question.singlechoice.WheelDialog

data class FormItem(
    var id: Int,
    val type: String,
    val options: List<Option>?,
    val suffix: String?,
    val plaintext: String?,
    var isSelected: Boolean?,
    val text: TextBean? = null,
    val slider: SliderBean? = null,
    val multiText: MultiTextBean? = null,
) {

    // Submittable when there are no options or at least one option can be submitted
    fun canSubmit(): Boolean {
        // The first non-null of text, multiText and options decides the result, and later ones are
        // not checked; an empty options list gives false.
        text?.let { return it.canSubmit() }
        multiText?.let { return it.canSubmit() }
        options?.let {
            return it.firstOrNull { option -> option.canSubmit() } != null
        }
        return true
    }

    /**
     * Name of the first checked option, or null when none is checked or there are no options.
     */
    private fun answer(): String? {
        options?.let {
            return it.firstOrNull { option -> option.checked }?.name
        }
        return null
    }

    fun spannable(onChangeListener: SpecialSelectWidget.OnChangeListener): Spannable {

        if (type == typePlaintext) {
            return SpannableString(plaintext ?: "")
        }

        if (type == typeSelect) {

            val chooseText = answer() ?: ""
            // With no answer, a placeholder is shown so the span still covers a non-empty range.
            val displayText = if (chooseText.isNullOrEmpty()) "#%" else chooseText
            val span = SpannableStringBuilder()
            span.append(displayText)
            // The cast throws if the top activity is not an AppCompatActivity; the dialog needs
            // its supportFragmentManager.
            val activity = ActivityUtils.getTopActivity() as AppCompatActivity
            val subSpan = if (isSelected == true) {
                SelectedSpan {
                    showWheelDialog(onChangeListener, activity)
                }
            } else {
                UnSelectedSpan {
                    showWheelDialog(onChangeListener, activity)
                }
            }

            LogUtils.e(isSelected, displayText)
            // The span covers only the answer text, e.g. answer "Often" gives 0..5; the exclusive
            // flags keep the suffix appended next outside the span.
            span.setSpan(
                subSpan, 0, displayText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            suffix?.apply {
                span.append(suffix)
            }
            LogUtils.e("span: " + span.length)

            return SpannableString.valueOf(span)
        }

        // radio
        return SpannableString(plaintext ?: "")
    }

    private fun showWheelDialog(
        onChangeListener: SpecialSelectWidget.OnChangeListener,
        activity: AppCompatActivity
    ) {

        // Without options there is nothing to pick, so no dialog is shown and the state stays
        // unchanged.
        options ?: return

        isSelected = true
        onChangeListener.onChange()

        // -1 when nothing is checked, which is passed on as null so the dialog opens with no
        // preselection.
        val checkedIndex = options.indexOfFirst { it.checked }

        WheelDialog(
            options.map { it.name },
            if (checkedIndex == -1) null else checkedIndex,
            { index: Int ->
                options.forEachIndexed { i, option ->
                    option.checked = (i == index)
                }
                // Picking index 2 of three options sets checked to false, false, true.
                onChangeListener.onChange()
            },
            {
                LogUtils.e("onDismiss")
                isSelected = false
                onChangeListener.onChange()
            }
        ).show(activity.supportFragmentManager, null)
    }

    companion object {
        const val typeSelect = "select"
        const val typeRadio = "radio"
        const val typePlaintext = "plaintext"
    }

}
