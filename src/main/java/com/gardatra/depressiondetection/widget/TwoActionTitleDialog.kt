/*
 * A two-button dialog fragment with a title line and an optional message, built like
 * TwoActionDialog. onCreateView fills in the views and wires both buttons, onStart sizes the
 * window, and onCreate closes the dialog if the system recreates it. When autoDismiss is true,
 * each click dismisses first and then runs that button's action.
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
import com.gardatra.depressiondetection.databinding.DialogTwoActionTitleBinding
import com.gardatra.depressiondetection.extentions.getString

/**
 * 两个按钮的对话框
 */
class TwoActionTitleDialog(
    val title: String = "",
    val content: String? = null,
    private val actionTitle1: String = getString(R.string.cancel),
    private val actionTitle2: String = getString(R.string.ok),
    private val action1: (() -> Unit)? = null,
    private val action2: (() -> Unit)? = null,
    private val cancellable: Boolean = true,
    private val autoDismiss: Boolean = true,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        //重新设置宽高
        dialog?.let {
            val dialogWindow = it.window!!
            val lp = dialogWindow.attributes
            // Full width overrides the default dialog width, and the transparent background leaves
            // only the layout's own drawing visible.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(cancellable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bind = DialogTwoActionTitleBinding.inflate(inflater, container, false)
        // The title view's visibility is never changed here, so with the default empty title it
        // stays in the layout with no text.
        bind.tvTitle.text = title
        bind.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        content?.let {
            bind.tvContent.text = it
        }
        bind.action1.text = actionTitle1
        bind.action1.setOnClickListener {
            // Dismissing before the action means the action runs while the dialog is already
            // closing. With autoDismiss false, the action must close the dialog itself.
            if (autoDismiss)
                dismiss()
            action1?.invoke()
        }
        bind.action2.text = actionTitle2
        bind.action2.setOnClickListener {
            if (autoDismiss)
                dismiss()
            action2?.invoke()
        }
        return bind.root
    }
}
