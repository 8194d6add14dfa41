/*
 * Shows one question's options as a four-column grid where exactly one option can be chosen, with
 * a comment box for options that require one. The click handler, the text watcher and update() all
 * share the chosen option, which update() uses to show or hide the comment box and to enable the
 * action button. Choices and comments are written straight into the question's Option objects. The
 * action button closes the dialog and then calls onNext, but only while the question's canSubmit()
 * holds.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.DialogRadioCbtBinding
import com.gardatra.depressiondetection.databinding.ItemCbtRadioBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.Option
import com.gardatra.depressiondetection.model.entity.Question

/**
 * With the default Question, form is null, so onCreateView returns the bare layout and no options
 * are shown.
 */
class CbtRadioDialog(
    val question: Question = Question(0, null, null, false, null, null, null, null, 0, false, null),
    private val onNext: () -> Unit = {}
) : DialogFragment() {
    private lateinit var binding: DialogRadioCbtBinding
    // The current choice; it starts as the first option already marked checked, or null when none
    // is.
    private var selecteItem: Option? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog.onDialogStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRadioCbtBinding.inflate(inflater)
        val form = question.form ?: return binding.root
        binding.tvTitle.text = form.title ?: ""
        // Only the first form item is read, and formItems must not be empty, or indexing throws.
        val options = form.formItems[0].options ?: return binding.root
        selecteItem = options.firstOrNull { it.checked }
        // This runs before the text watcher is attached, so filling the comment box here does not
        // write back into the option.
        update()
        // Declared lateinit so the click lambda can refer to the adapter it is passed to.
        lateinit var adapter: SimpleAdapter<Option, ItemCbtRadioBinding>
        adapter = SimpleAdapter(
            options.toMutableList(),
            { i, item ->
                selecteItem = item
                // Tapping the option that is already checked changes nothing, so the choice can't
                // be cleared. For example, with A checked, tapping C at index 2 unchecks A,
                // redraws row 0, checks C, redraws row 2 and refreshes the comment box.
                if (!item.checked) {
                    // Uncheck the previously selected items
                    options.forEachIndexed { index, option ->
                        if (option.checked) {
                            option.checked = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                    // Check the newly selected item
                    item.checked = true
                    adapter.notifyItemChanged(i)
                    update()
                }

            },
            { new, old -> new.name == old.name && new.checked == old.checked },
            R.layout.item_cbt_radio,
            { _, e, b ->
                b.tvName.text = e.name
                b.tvName.isSelected = e.checked
                // Checked options get white text and the rest get the disabled colour.
                val color = if(e.checked) getColor(R.color.white) else getColor(R.color.colorDisabled)
                b.tvName.setTextColor(color)
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // The length filter caps the comment at 10 characters, counted before trimming.
        binding.etComment.filters = arrayOf(NoEnterInputFilter(),InputFilter.LengthFilter(10))
        binding.etComment.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is stored only on an option that requires a comment, and it is trimmed,
                // so "  ok " is saved as "ok".
                selecteItem?.takeIf { it.requiredComment }?.let {
                    binding.etComment.text.toString().let { s ->
                        it.comment = s.trim()
                    }
                }
                binding.action.isEnabled = question.canSubmit()
            }
        })
        binding.action.onClick(scope = lifecycleScope) {
            if (question.canSubmit()) {
                // The dialog is dismissed before onNext runs.
                dismissAllowingStateLoss()
                onNext()
            }
        }
        return binding.root
    }




    // Shows the hint and comment box only when the chosen option requires a comment, and fills
    // them from that option. With no choice, both are hidden. Each call re-checks whether the
    // action button should be enabled.
    private fun update(){
        selecteItem?.let{
            if(it.requiredComment){
                //需要填写
                binding.tvHint.visibility = View.VISIBLE
                binding.tvHint.text = it.commentHint ?: ""
                binding.etComment.visibility = View.VISIBLE
                // Once the watcher is attached, this setText fires it, so the text shown is stored
                // back onto the newly chosen option.
                binding.etComment.setText(it.comment ?: "")
            } else {
                binding.tvHint.visibility = View.GONE
                binding.etComment.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.tvHint.visibility = View.GONE
            binding.etComment.visibility = View.GONE
        }
        binding.action.isEnabled = question.canSubmit()
    }

}
