/*
 * Asks for one line of text under a given title and passes it, trimmed, to onNext when the action
 * button is pressed. onCreateView sets the title, the input filters, a watcher that enables the
 * button only for non-blank text, and the click handler. onStart then passes the dialog to
 * onDialogStart.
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
import com.gardatra.depressiondetection.databinding.DialogInputBinding
import com.gardatra.depressiondetection.extentions.onClick

class TextFieldDialog(
    val title: String = "",
    val maxLength: Int = 0,
    private val onNext: (String) -> Unit = {}
) : DialogFragment() {
    private lateinit var binding: DialogInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog.onDialogStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInputBinding.inflate(inflater)
        binding.run {
            tvTitle.text = title
            // Both filters run on every edit, and the length filter caps the text at maxLength
            // characters.
            etComment.filters = arrayOf(NoEnterInputFilter(), InputFilter.LengthFilter(maxLength))
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Blank text counts as empty, so typing three spaces leaves the button
                    // disabled.
                    action.isEnabled = s.toString().trim().isNotEmpty()
                }

            })
            binding.action.onClick(lifecycleScope) {
                // The text is read after dismissal is requested and is trimmed first, so "  ok "
                // reaches onNext as "ok".
                dismissAllowingStateLoss()
                onNext(binding.etComment.text.toString().trim())
            }
        }
        return binding.root
    }

}
