/*
 * A one-button dialog fragment. onCreateView fills in the message and button label and wires the
 * click, then onStart widens the window to full width, clears its background and applies the
 * cancellable flag. The button always closes the dialog before running the optional action.
 */
package com.gardatra.depressiondetection.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogOneActionBinding
import com.gardatra.depressiondetection.extentions.getString

/**
 * 单按钮对话框，默认为：确定
 */
class OneActionDialog(
    val content: String? = null,
    private val actionTitle: String? = getString(R.string.ok),
    private val action: (() -> Unit)? = null,
    private val cancellable: Boolean = true,
) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        //重新设置宽高
        dialog?.let {
            val dialogWindow = it.window!!
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
            // The transparent window background lets the layout's own background and margins show
            // instead of the default dialog frame.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(cancellable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bind = DialogOneActionBinding.inflate(inflater, container, false)
        content?.let {
            bind.content.text = it
        }
        // A caller who passes null explicitly still gets the ok label rather than an empty button.
        bind.action.text = actionTitle ?: getString(R.string.ok)
        bind.action.setOnClickListener {
            dismiss()
            action?.invoke()
        }
        return bind.root
    }
}
