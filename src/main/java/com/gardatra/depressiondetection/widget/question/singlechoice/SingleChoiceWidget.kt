/*
 * Builds the vertical list of option rows for a single-choice question and keeps at most one of
 * them checked. Only the options of the first form item are used. An option that requires a
 * comment becomes a SingleChoiceInputItem; any other option becomes a SingleChoiceItem. Each row
 * reports checks to initOnCheckChange, which unchecks the others, passes the row type's autoSubmit
 * flag and question.canSubmit() to onCanSubmitStateChange, and posts afterItemChecked. Questions
 * that are not single choice, or that have no form items or options, leave the widget empty.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.model.entity.Question

class SingleChoiceWidget(context: Context,
                         private val question: Question,
                         private val onCanSubmitStateChange: (Boolean, Boolean) -> Unit,
                         private val afterItemChecked: (View) -> Unit): LinearLayout(context) {
    init {
        init()
    }

    private fun init() {
        if (question.isSingleChoice().not()) {
            return
        }

        val items = question.form?.formItems

        if (items.isNullOrEmpty()) {
            return
        }

        // Only the first form item is read; null options leave the widget empty.
        val options = items[0].options ?: return
        // Each row's lambda captures this list before it is full. That is fine because row
        // callbacks run only on later taps or edits, after init has finished.
        val items_ = mutableListOf<View>()

        for (option in options) {
            items_.add(
                if (!option.requiredComment) {
                    SingleChoiceItem (
                        context,
                        option
                    ) { checked, item ->
                        initOnCheckChange(items_, this, SingleChoiceItem.autoSubmit, checked, item)
                    }
                } else {
                    SingleChoiceInputItem(
                        context,
                        option,
                        { checked, item ->
                            initOnCheckChange(
                                items_,
                                this,
                                SingleChoiceInputItem.autoSubmit,
                                checked,
                                item
                            )
                        }
                    ) {
                        // Runs on every comment edit, whether or not this row is checked.
                        onCanSubmitStateChange(
                            SingleChoiceInputItem.autoSubmit,
                            question.canSubmit()
                        )
                    }
                }
            )
        }

        orientation = VERTICAL

        for (item_ in items_) {
            addView(item_, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = SizeUtils.dp2px(14f)
            })
        }
    }

    private fun initOnCheckChange(items_: List<View>,
                                  singleChoiceWidget: SingleChoiceWidget,
                                  autoSubmit: Boolean,
                                  checked: Boolean,
                                  item: Checkable
    ) {
        if (checked) {
            // Every child is a Checkable row. Unchecking a sibling calls its setChecked(false),
            // which calls back here with checked false and stops there.
            for (v in items_) {
                val item_ = v as Checkable

                if (item != item_ && item_.isChecked) {
                    item_.isChecked = false
                }
            }

            // afterItemChecked is posted, so it runs on a later main-loop pass, after the click
            // and these state updates have finished.
            singleChoiceWidget.onCanSubmitStateChange(autoSubmit, singleChoiceWidget.question.canSubmit())

            (item as View).post { singleChoiceWidget.afterItemChecked(item as View) }
        }
    }
}
