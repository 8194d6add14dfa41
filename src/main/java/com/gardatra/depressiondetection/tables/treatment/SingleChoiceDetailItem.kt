/*
 * A selectable list row that shows an option's name with a tappable detail label beside it. The
 * checked state lives in the Option object rather than in the view. Every change goes through
 * setChecked, which updates the option, copies the state into the view's selected state and
 * reports it to onCheckChange. Tapping the row can only check it, so unchecking is left to whoever
 * receives the callback.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.model.entity.Option

class SingleChoiceDetailItem(context: Context, 
                             private val option: Option,
                             private val onCheckChange: (option: Option, checked: Boolean, checkable: Checkable) -> Unit,
                             private val onClickDetail: (name: String) -> Unit) : LinearLayout(context), Checkable {
    /**
     * Takes the remaining width through its layout weight and cuts the name to two lines with an
     * ellipsis at the end.
     */
    private val textView = TextView(context).apply {
        text = option.name
        textSize = 14f
        setTextColor(getColor(R.color.textDark))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
    private val textViewDetail = TextView(context).apply {
        setPadding(0, 0, SizeUtils.dp2px(20f), 0)
        text = getString(R.string.detail)
        textSize = 14f
        setTextColor(getColor(R.color.colorAccent))
        gravity = Gravity.CENTER
        // The label has its own click listener, so a tap on it opens the detail through
        // onClickDetail and does not check the row.
        setOnClickListener {
            onClickDetail(option.name)
        }
    }

    init {
        orientation = HORIZONTAL
        setPadding(SizeUtils.dp2px(46f), SizeUtils.dp2px(12f), SizeUtils.dp2px(0f), SizeUtils.dp2px(12f))
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(textViewDetail, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            leftMargin = SizeUtils.dp2px(24f)
            gravity = Gravity.CENTER_VERTICAL
        })
        background = getDrawable(R.drawable.bg_single_select_cbt)
        // Starts the selected state from the option, so a row built for an already checked option
        // shows as selected.
        isSelected = isChecked
        setOnClickListener {
            isChecked = true
        }
    }

    /**
     * There are three cases. A real change updates the option and notifies. Setting true on a row
     * that is already checked notifies again without changing anything. Setting false on an
     * unchecked row does nothing.
     */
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
        isChecked = !option.checked
    }
}
