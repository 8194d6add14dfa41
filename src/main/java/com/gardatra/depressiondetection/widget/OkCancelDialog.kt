/*
 * Shows a full-width confirmation dialog with a title, a message and two optional callbacks, all
 * held only as constructor values in this instance. onCreateView fills the text views, hiding
 * empty ones, and wires both buttons. onStart then widens the window, clears its background and
 * applies the cancellable flag. Either button dismisses the dialog first and then runs its
 * callback, if one was given.
 */
package com.gardatra.depressiondetection.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.databinding.DialogOkCancelBinding

class OkCancelDialog(
    val title: String? = null,
    val content: String? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onOk: (() -> Unit)? = null,
    val cancellable: Boolean = true
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window is asserted to be present. Its attributes are changed and then assigned
            // back so that the match-parent width takes effect.
            val window = it.window!!
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // When false, neither the back key nor a touch outside closes the dialog, so only the
            // two buttons can close it.
            it.setCancelable(cancellable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogOkCancelBinding.inflate(inflater, container, false)
        // An empty title is hidden just like a null one, and text is written into the view only
        // when the value is non-null.
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        title?.run { binding.title.text = this }
        binding.content.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        content?.run { binding.content.text = this }
        binding.cancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        binding.ok.setOnClickListener {
            dismiss()
            onOk?.invoke()
        }
        return binding.root
    }
}
