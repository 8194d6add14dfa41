/*
 * Shows a dialog with a percent seek bar and one action button that only closes it; the seek bar's
 * value is never read in this class. onCreateView builds the view, then onStart passes the live
 * dialog to onDialogStart.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.DialogSliderBinding
import com.gardatra.depressiondetection.extentions.onClick

class SliderDialog1 : DialogFragment() {

    private lateinit var binding: DialogSliderBinding

    override fun onStart() {
        super.onStart()
        dialog.onDialogStart()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSliderBinding.inflate(inflater)
        // The seek bar replaces ${PROGRESS} with the current value itself
        binding.seekBar.indicatorTextFormat = "\${PROGRESS}%"
        // Dismisses even if the host has already saved its state.
        binding.action.onClick(lifecycleScope) {
            dismissAllowingStateLoss()
        }
        return binding.root
    }

}
