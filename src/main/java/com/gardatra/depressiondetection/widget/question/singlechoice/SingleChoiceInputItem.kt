/*
 * An option row that, once checked, shows a hint line and a text field for a comment. The option
 * entity holds both the checked state and the comment. The row's selected look and the visibility
 * of the hint and field follow from that state, first in init and then in setChecked. Tapping the
 * row can only check it; unchecking the other rows is left to the onCheckChange callback. Text
 * edits are written back to option.comment and reported through onTextChange.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.model.entity.Option

class SingleChoiceInputItem(
    context: Context,
    private val option: Option,
    private val onCheckChange: (Boolean, Checkable) -> Unit,
    private val onTextChange: (String) -> Unit
) : LinearLayout(context), Checkable {
    companion object {
        /**
         * SingleChoiceWidget passes this flag as the first argument of onCanSubmitStateChange, for
         * both check and text changes of this row. SingleChoiceItem uses true.
         */
        const val autoSubmit = false
    }

    private val singleChoiceItem: TextView
    private val textView: TextView
    private val editText: EditText

    init {
        singleChoiceItem = AppCompatTextView(context).apply {
            // Same padding as SingleChoiceItem, so both row types line up.
            setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f + 48f), SizeUtils.dp2px(20f))

            text = option.name
            textSize = 14f
            setTextColor(getColor(R.color.black))
            background = getDrawable(R.drawable.bg_single_choice)
            // TextView has no isChecked, so this reads the row's own option.checked; an option
            // that is already checked starts selected.
            isSelected = isChecked

            setOnClickListener {
                // This resolves to the row's setChecked, not the TextView, so a tap runs the full
                // check logic and callback.
                isChecked = true
            }
        }

        textView = TextView(context).apply {
            text = option.commentHint
            textSize = 12f
            setTextColor(getColor(R.color.textNormal2))
            setPadding(SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(20f), 0)
            // Stays hidden until the row is checked; setChecked switches it.
            visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        editText = EditText(context).apply {
            // The text is set before the watcher is added, so a saved comment does not fire
            // onTextChange during construction.
            setText(option.comment)
            textSize = 14f
            // Comments are capped at 100 characters.
            filters = arrayOf(InputFilter.LengthFilter(100))
            setTextColor(getColor(R.color.black))
            background = getDrawable(R.drawable.rectangle_16dp_outline_coloraccent)

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The entity is updated before the callback runs, so the callback sees the new
                    // comment.
                    option.comment = s.toString()
                    onTextChange(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))

            visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        orientation = VERTICAL

        addView(singleChoiceItem)
        addView(textView, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = SizeUtils.dp2px(6f)
        })
        addView(editText, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = SizeUtils.dp2px(6f)
        })
    }

    /**
     * An actual change updates the entity, the views and the callback. Checking a row that is
     * already checked, as on a second tap, only calls onCheckChange(true) again. Unchecking an
     * unchecked row does nothing.
     */
    override fun setChecked(checked: Boolean) {
        if (option.checked != checked) {
            option.checked = checked
            singleChoiceItem.isSelected = checked

            textView.visibility = if (checked) View.VISIBLE else View.GONE
            editText.visibility = if (checked) View.VISIBLE else View.GONE

            onCheckChange(checked, this)
        } else if (option.checked && checked) {
            onCheckChange(checked, this)
        }
    }

    override fun isChecked(): Boolean {
        return option.checked
    }

    override fun toggle() {
        // Goes through setChecked, so the views and the callback stay in step.
        isChecked = !option.checked
    }
}
