/*
 * A plain option row with no comment field. Its checked state lives in option.checked. A tap only
 * sets it to checked, and setChecked copies the state to the view's selected flag and reports it
 * through onCheckChange. Its autoSubmit flag is true, unlike SingleChoiceInputItem.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.content.Context
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.model.entity.Option

class SingleChoiceItem(
    context: Context,
    private val option: Option,
    private val onCheckChange: (Boolean, Checkable) -> Unit
) : AppCompatTextView(context), Checkable {
    companion object {
        const val autoSubmit = true
    }

    init {
        setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f + 48f), SizeUtils.dp2px(20f))

        text = option.name
        textSize = 14f
        setTextColor(getColor(R.color.black))
        background = getDrawable(R.drawable.bg_single_choice)
        // Reads option.checked, so an option that is already checked starts selected; this does
        // not call onCheckChange.
        isSelected = isChecked

        setOnClickListener {
            // A tap never unchecks; the parent's handler clears the other rows.
            isChecked = true
        }
    }

    /**
     * A real change updates the entity and the selected look, then notifies. Checking again while
     * already checked still calls onCheckChange(true). Unchecking an unchecked row is ignored.
     */
    override fun setChecked(checked: Boolean) {
        if (option.checked != checked) {
            option.checked = checked
            isSelected = checked

            onCheckChange(checked, this)
        } else if (option.checked && checked) {
            onCheckChange(checked, this)
        }
    }

    override fun isChecked(): Boolean {
        return option.checked
    }

    override fun toggle() {
        isChecked = !option.checked
    }
}
