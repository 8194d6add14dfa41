/*
 * A dialog that lets the user set a question's slider value with a seek bar and then moves on.
 * Default constructor arguments let the dialog be created with no arguments. The value is written
 * back into the question's slider only when the action is pressed, before the dialog closes and
 * onNext runs.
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
import com.gardatra.depressiondetection.model.entity.Question

class SliderDialog(
    val question: Question = Question(0, null, null, false, null, null, null, null, 0, false, null),
    private val onNext: () -> Unit = {}
) : DialogFragment() {
    private lateinit var binding: DialogSliderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        onDialogStart(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSliderBinding.inflate(inflater)
        // Without a form or a slider, the bare layout is returned with nothing filled in and no
        // action wired.
        val form = question.form ?: return binding.root
        binding.tvTitle.text = form.title ?: ""
        val slider = form.formItems[0].slider ?: return binding.root
        val current = slider.value
        // The escaped dollar sign stops Kotlin from interpolating, so the format is the literal
        // ${PROGRESS} followed by the unit, such as ${PROGRESS}kg.
        binding.seekBar.setIndicatorTextFormat("\${PROGRESS}${slider.unit}")
        binding.seekBar.setProgress(current.toFloat())
        binding.action.onClick(scope = lifecycleScope) {
            // The value is stored before onNext runs, so the next step reads the chosen value from
            // the same question object.
            slider.value = binding.seekBar.progress
            dismissAllowingStateLoss()
            onNext()
        }
        return binding.root
    }
}
