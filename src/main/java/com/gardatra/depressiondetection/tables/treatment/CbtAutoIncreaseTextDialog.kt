/*
 * Shows a dialog where the user types one or more short text answers for a question's form and
 * then continues. The first form item supplies the first answer row, the item type for new rows
 * and the template for them. The add button appends a new FormItem to the form's list together
 * with a matching row view, up to maxSize items. The delete icon removes both again and renumbers
 * the rest. Every text change writes the trimmed text into its item and re-checks
 * question.canSubmit() to enable the action button, which closes the dialog and then calls onNext.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogAutoincreaseTextBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.FormItem
import com.gardatra.depressiondetection.model.entity.Question

/**
 * With the default Question, form is null, so the dialog shows the bare layout and none of its
 * buttons get handlers.
 */
class CbtAutoIncreaseTextDialog(
    val question: Question = Question(0, null, null, false, null, null, null, null, 0, false, null),
    private val onNext: () -> Unit = {}
) : DialogFragment() {

    // Assigned in onCreateView, so reading it before the view is created throws.
    lateinit var binding: DialogAutoincreaseTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        onDialogStart(dialog = dialog)
    }

    // Counts all form items, including the first one, so at most nine rows can be added below it.
    val maxSize = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogAutoincreaseTextBinding.inflate(inflater)
        if (question.form != null) {
            val form = question.form
            // The cast lets the dialog add and remove items in the question's own list, so
            // canSubmit sees the same entries the user edits.
            val formItems = form.formItems as MutableList<FormItem>
            val type = formItems[0].type
            // Without text on the first item, the view is returned with no watchers or click
            // handlers attached.
            val text = formItems[0].text ?: return binding.root
            val firstText = text.copy()//起到一个模板的作用
            binding.tvTitle.text = form.title ?: ""
            // The hint is a format string that takes the entry number, and the first entry is
            // number 1.
            binding.tvHint.text = if (text.hint != null) String.format(text.hint, 1) else ""
            // Each entry stays on one line and is capped at 100 characters.
            binding.etComment.filters = arrayOf(NoEnterInputFilter(), InputFilter.LengthFilter(100))
            binding.etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Only the trimmed text is stored, so input made of spaces stores an empty
                    // value.
                    text.value = s.toString().trim()
                    binding.action.isEnabled = question.canSubmit()
                }

            })
            binding.btAdd.onClick(scope = lifecycleScope) {
                // The new id equals the item count before adding, so with one item the new row
                // gets id 1 and shows number 2.
                val id = formItems.size
                val view = inflater.inflate(R.layout.item_autoincrease_text, null)
                val newText = firstText.copy()
                val autoIncreaseText = FormItem(id, type, null, null, null, null, text = newText)
                formItems.add(autoIncreaseText)
                view.findViewById<TextView>(R.id.tvHint).text =
                    if (newText.hint != null) String.format(
                        newText.hint,
                        id + 1
                    ) else ""
                val etComment = view.findViewById<EditText>(R.id.etComment)
                etComment.filters = arrayOf(NoEnterInputFilter(), InputFilter.LengthFilter(100))
                etComment.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        newText.value = s.toString().trim()
                        binding.action.isEnabled = question.canSubmit()
                    }

                })
                // The handler captures its own item and view, so deleting removes exactly that row
                // wherever it now sits.
                view.findViewById<View>(R.id.ivDelete).onClick(scope = lifecycleScope) {
                    formItems.remove(autoIncreaseText)
                    binding.llList.removeView(view)
                    // Ids are reassigned from 0 so they stay equal to list positions after a
                    // middle row is removed.
                    formItems.forEachIndexed { index, s ->
                        s.id = index
                    }
                    val count = binding.llList.childCount
                    if (count > 0) {
                        for (i in 0 until count) {
                            // the first entry sits above the list, so list rows start at number 2
                            binding.llList.getChildAt(i).findViewById<TextView>(R.id.tvHint).text =
                                if (newText.hint != null) String.format(newText.hint, i + 2) else ""
                        }
                    }
                    binding.action.isEnabled = question.canSubmit()
                    // A delete can bring the count back under the limit, so the add button and its
                    // space reappear.
                    if (formItems.size < maxSize) {
                        binding.btAdd.visibility= View.VISIBLE
                        binding.space.visibility= View.VISIBLE
                    }
                }
                binding.llList.addView(view, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
                etComment.requestFocus()
                binding.action.isEnabled = question.canSubmit()
                // Posting waits for layout so the scroll target includes the height of the new
                // row.
                binding.llList.post { binding.scrollView.scrollTo(0, binding.llContent.height) }

                // Adding the tenth item hides the add button; for example, after nine adds the
                // count reaches 10.
                if (formItems.size >= maxSize) {
                    binding.btAdd.visibility= View.GONE
                    binding.space.visibility= View.GONE
                }
            }
            binding.action.onClick(scope = lifecycleScope) {
                if (question.canSubmit()) {
                    // The dialog is dismissed before onNext runs, and nothing happens while
                    // canSubmit is false.
                    dismissAllowingStateLoss()
                    onNext()
                }
            }
        }
        return binding.root
    }

}
