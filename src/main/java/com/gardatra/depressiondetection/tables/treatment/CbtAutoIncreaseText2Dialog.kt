/*
 * Collects a growing list of paired entries for a question's form: each pair is a one-line text
 * plus a value limited by RangeInputValidator(1, 100). The first pair edits the form's first item.
 * Each tap on add appends a new FormItem, built from a copy of that item's multiText, to the
 * form's own item list and inflates a matching row. Every edit stores the trimmed text in its item
 * and re-checks question.canSubmit() to enable the action button. Deleting a row removes its item
 * and renumbers ids and hints; submitting dismisses the dialog, then calls onNext.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.get
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogAutoincreaseText2Binding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.FormItem
import com.gardatra.depressiondetection.model.entity.Question

class CbtAutoIncreaseText2Dialog(
    val question: Question = Question(0, null, null, false, null, null, null, null, 0, false, null),
    private val onNext: () -> Unit = {}
) :
    DialogFragment() {

    // Caps the total count of form items, including the first one, so at most nine rows can be
    // added.
    val maxSize = 10

    lateinit var binding: DialogAutoincreaseText2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        onDialogStart(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAutoincreaseText2Binding.inflate(inflater)
        // Without a form, the layout is returned with no listeners attached.
        val form = question.form ?: return binding.root

        // Adds and deletes below go straight into the form's item list, so canSubmit is evaluated
        // against the current set of rows.
        val formItems = form.formItems as MutableList<FormItem>
        val type = form.formItems[0].type
        val multiText = form.formItems[0].multiText ?: return binding.root
        // Taken before any listener runs; every added row gets its own bean.copy(), so new rows
        // never reuse the first row's multiText object.
        val bean = multiText.copy()
        binding.tvTitle.text = form.title.orEmpty()
        // The hint is a format string filled with the row's 1-based position, so the first row
        // shows 1.
        binding.tvHint.text = multiText.hint?.format(1).orEmpty()
        binding.tvHint2.text = multiText.items[1].label.orEmpty()
        binding.tvHint3.text = multiText.items[1].suffix.orEmpty()

        binding.etComment.apply {
            filters =
                arrayOf(NoEnterInputFilter(), InputFilter.LengthFilter(100))
            doAfterTextChanged {
                multiText.items[0].value = it.toString().trim()
                binding.action.isEnabled = question.canSubmit()
            }
        }
        binding.etComment2.apply {
            filters = arrayOf(RangeInputValidator(1, 100))
            doAfterTextChanged {
                multiText.items[1].value = it.toString().trim()
                binding.action.isEnabled = question.canSubmit()
            }
        }
        binding.btAdd.onClick(lifecycleScope = lifecycleScope) {
            val size = formItems.size
            val newText = bean.copy()
            // The id equals the current size, so with three items the new one gets id 3 and its
            // hint shows 4.
            val item = FormItem(size, type, null, null, null, null, multiText = newText)
            formItems.add(item)

            val multiTextView = inflater.inflate(R.layout.item_autoincrease_text_2, null)
            multiTextView.findViewById<TextView>(R.id.tvHint).text =
                newText.hint?.format(1 + size).orEmpty()
            multiTextView.findViewById<TextView>(R.id.tvHint2).text =
                multiText.items[1].label.orEmpty()
            multiTextView.findViewById<TextView>(R.id.tvHint3).text =
                multiText.items[1].suffix.orEmpty()

            multiTextView.findViewById<EditText>(R.id.etComment)
                .apply {
                    filters =
                        arrayOf(NoEnterInputFilter(), InputFilter.LengthFilter(100))
                    doAfterTextChanged {
                        newText.items[0].value = it.toString().trim()
                        binding.action.isEnabled = question.canSubmit()
                    }
                }

            multiTextView.findViewById<EditText>(R.id.etComment2)
                .apply {
                    filters =
                        arrayOf(RangeInputValidator(1, 100))
                    doAfterTextChanged {
                        newText.items[1].value = it.toString().trim()
                        binding.action.isEnabled = question.canSubmit()
                    }
                }

            multiTextView.findViewById<View>(R.id.ivDelete).onClick(lifecycleScope = lifecycleScope) {
                formItems.remove(item)
                binding.llList.removeView(multiTextView)
                // 重新按顺序调整formItems里的id
                formItems.forEachIndexed { index, formItem -> formItem.id = index }

                // 列表中的条目从第2项开始编号
                for (i in 0 until binding.llList.childCount) {
                    // llList holds only added rows, not the first one, so child i is labelled 2 +
                    // i. Deleting the middle of three added rows leaves labels 2 and 3.
                    val tvHint = binding.llList[i].findViewById<TextView>(R.id.tvHint)
                    tvHint.text = newText.hint?.format(2 + i).orEmpty()
                }
                binding.action.isEnabled = question.canSubmit()
                // Removing an item brings the count back under the cap, so the add button
                // reappears.
                if (formItems.size < maxSize) {
                    binding.btAdd.visibility = View.VISIBLE
                    binding.space.visibility = View.VISIBLE
                }
                Unit
            }
            // Index -1 appends the row at the end; width -1 is MATCH_PARENT.
            binding.llList.addView(
                multiTextView,
                -1,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            multiTextView.findViewById<EditText>(R.id.etComment).requestFocus()
            binding.action.isEnabled = question.canSubmit()
            // Posted so the scroll runs after layout, when llContent's height includes the new
            // row.
            binding.llList.post {
                binding.scrollView.scrollTo(0, binding.llContent.height)
            }
            // Adding the ninth extra row brings formItems to 10, which hides the add button.
            if (formItems.size >= maxSize) {
                binding.btAdd.visibility = View.GONE
                binding.space.visibility = View.GONE
            }
        }
        binding.action.onClick(lifecycleScope = lifecycleScope) {
            if (question.canSubmit()) {
                // The dialog is dismissed before onNext runs.
                dismissAllowingStateLoss()
                onNext()
            }
        }
        return binding.root
    }
}
