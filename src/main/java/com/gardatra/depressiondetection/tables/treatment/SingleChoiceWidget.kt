/*
 * Builds a vertical list of single-choice rows from the options of a question's first form item
 * and keeps one of them checked at a time. Each row reports to onCheckChange, which unchecks every
 * other checked row and then passes the chosen option and its view to onItemChecked.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.model.entity.Option
import com.gardatra.depressiondetection.model.entity.Question

class SingleChoiceWidget(context: Context, private val question: Question,
                         private val onItemChecked: (Option, View) -> Unit)
    : LinearLayout(context) {

    init {
        init()
    }

    private fun init() {
        // If the form, its items, the first item or its options are missing, this returns early
        // and leaves the widget with no children.
        val options = question.form?.formItems?.get(0)?.options ?: return
        val list = ArrayList<View>()
        options.forEach {
            // Options styled "showdetail" get a row with a detail label, and every other option
            // gets a plain row.
            val view = if (it.style != "showdetail"){
                SingleChoiceItem(context, it) { option, checked, checkable ->
                    LogUtils.e("onCheckChange1")
                    onCheckChange(list, this, option, checked, checkable)
                }
            } else {
                SingleChoiceDetailItem(context, it, { option, checked, checkable ->
                    onCheckChange(list, this, option, checked, checkable)
                }, { name ->
                    (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                        DetailDialog(name.substringAfter(".")).show(activity.supportFragmentManager, null)
                    }
                })
            }
            list.add(view)
        }
        orientation = VERTICAL
        list.forEach {
            addView(it, MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT).apply {
                topMargin = SizeUtils.dp2px(10f)
            })
        }
    }

    /**
     * Unchecking the other rows calls back here with checked false, and those calls are ignored,
     * so only the newly checked row reaches onItemChecked. Every row in the list implements
     * Checkable, which the casts rely on.
     */
    private fun onCheckChange(list: List<View>, widget: SingleChoiceWidget, option: Option, checked: Boolean, checkable: Checkable) {
        if (checked) {
            list.forEach {
                val checkableView = it as Checkable
                if (checkable != it && checkableView.isChecked) {
                    checkableView.isChecked = false
                }
            }
            widget.onItemChecked(option, checkable as View)
        }
    }
}
