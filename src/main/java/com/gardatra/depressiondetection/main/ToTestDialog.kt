/*
 * Shows a prompt that names the organization of a batch record, with refuse and agree buttons,
 * where agree dismisses and then runs the caller's onAgree. Both values arrive through the
 * constructor and live only in this instance, so onCreate closes any copy the system recreates.
 * onStart fixes the window at full width and 360 dp high, with a transparent background and half
 * dimming.
 */
package com.gardatra.depressiondetection.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentToTestBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.BatchRecord

/*
 * 消息通知Dialog
 * */
class ToTestDialog(
    private val batchRecord: BatchRecord? = null,
    private val onAgree: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Assigned in onCreateView, so it must not be read before the view exists.
    private lateinit var binding: FragmentToTestBinding

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Assumes the dialog always has a window; a null window throws here.
            val window = it.window!!
            val windowManager = window.attributes
            windowManager.width = WindowManager.LayoutParams.MATCH_PARENT
            windowManager.height = SizeUtils.dp2px(360F)
            window.attributes = windowManager
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.5F)
            // Back presses and outside taps no longer close the dialog, which leaves the two
            // buttons as the only way out.
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentToTestBinding.inflate(inflater)

        // When batchRecord or its organization is null, the format argument is null and
        // String.format prints it as the text "null".
        binding.tvTitle.text = String.format(
            getString(R.string.has_unfinished_org_test),
            batchRecord?.organization?.orgName
        )

        binding.btRefuse.setOnClickListener { dismiss() }
        binding.btAgree.onClick(lifecycleScope = lifecycleScope) {
            // Dismissing before the callback closes the dialog even if onAgree throws or opens
            // another screen.
            dismiss()
            onAgree()
        }

        return binding.root
    }
}
