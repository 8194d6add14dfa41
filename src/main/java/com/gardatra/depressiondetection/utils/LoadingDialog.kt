/*
 * Shows the loading layout on a transparent dialog window and passes a user cancel on to the
 * listener.
 */
package com.gardatra.depressiondetection.utils

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.databinding.FragmentLoadingBinding

/**
 * The loading dialog of LoadingDialogUtils; listener runs when the user cancels it.
 */
class LoadingDialog(private val listener: (() -> Unit)? = null) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes the default dialog frame so only the layout's own content shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return FragmentLoadingBinding.inflate(inflater, container, false).root
    }

    /**
     * Runs on a cancel, such as back or an outside tap, but not when the dialog is dismissed in
     * code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.invoke()
    }
}
