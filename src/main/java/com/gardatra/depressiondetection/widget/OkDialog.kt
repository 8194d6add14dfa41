/*
 * Shows a full-width message dialog with one button, built from a title, a message and a callback
 * held only in this instance. onCreateView fills the text views, hiding empty ones, and wires the
 * button. onStart widens the window, clears its background and applies the cancelable flag. The
 * button dismisses the dialog and then runs the optional callback.
 */
package com.gardatra.depressiondetection.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.databinding.DialogOkBinding

class OkDialog(
    val title: String? = null,
    val content: String? = null,
    private val onOk: (() -> Unit)? = null,
    private val cancelable: Boolean = true
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window!!
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // When false, the back key and touches outside do not close the dialog, so the OK
            // button is the only way to close it.
            it.setCancelable(cancelable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogOkBinding.inflate(inflater, container, false)
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        title?.run { binding.title.text = this }
        // Empty content hides the view the same way null does, and text is set only when the
        // content is non-null.
        binding.content.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        content?.run { binding.content.text = this }
        binding.ok.setOnClickListener {
            dismiss()
            onOk?.invoke()
        }
        return binding.root
    }
}
