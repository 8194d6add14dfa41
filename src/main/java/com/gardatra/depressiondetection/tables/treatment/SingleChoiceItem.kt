/*
 * A plain text row for one option that follows the same checked-state rules as the detail row. The
 * Option holds the state, setChecked copies it into the selected state and reports it, and a tap
 * can only check the row.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.model.entity.Option

class SingleChoiceItem(context: Context,
                       private val option: Option,
                       private val onCheckChange: (option: Option, checked: Boolean, checkable: Checkable) -> Unit) : AppCompatTextView(context), Checkable {
    init {
        setPadding(SizeUtils.dp2px(46f),SizeUtils.dp2px(12f),SizeUtils.dp2px(20f),SizeUtils.dp2px(12f))
        text = option.name
        textSize = 14f
        setTextColor(getColor(R.color.textDark))
        background = getDrawable(R.drawable.bg_single_select_cbt)
        isSelected = isChecked
        setOnClickListener {
            LogUtils.e("onCheckChange2")
            // Tapping a row that is already checked still reports checked = true, because
            // setChecked notifies whenever the value passed is true.
            isChecked = true
        }
    }

    override fun setChecked(checked: Boolean) {
        if (option.checked != checked) {
            option.checked = checked
            isSelected = checked
            onCheckChange(option, checked, this)
        } else if (checked) {
            onCheckChange(option, checked, this)
        }
    }

    override fun isChecked(): Boolean {
        return option.checked
    }

    override fun toggle() {
        // Goes through setChecked, so a toggle also updates the option and fires the callback.
        isChecked = !option.checked
    }
}
