/*
 * Shows the first instruction page. Its text is filled with the count and time range from the
 * app-wide batchTables, and a tap on the next button moves the host to the following instruction
 * page. It reports position 1 through the activity-scoped view model so the host shows the
 * matching title.
 */
package com.gardatra.depressiondetection.batchquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentInstructionBinding
import com.gardatra.depressiondetection.extentions.onClick

class Instruction1Fragment : Fragment() {
    private val appViewModel by lazy {
        AppViewModel.get()
    }
    private lateinit var binding: FragmentInstructionBinding
    private lateinit var viewModel: BatchQuestionViewModel

    /**
     * Requires being attached to BatchQuestionActivity; requireActivity throws when detached.
     */
    private fun hostActivity() = (requireActivity() as BatchQuestionActivity)

    /**
     * Set here rather than in onCreateView so the title is restored whenever this page comes back
     * to the front, including on back navigation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.currentPosition.value = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstructionBinding.inflate(inflater)
        // Scoped to the activity, so this is the same instance the host observes.
        viewModel =
            ViewModelProvider(requireActivity())[BatchQuestionViewModel::class.java]

        // When batchTables is null, the layout is returned as inflated, without the formatted text
        // or a next-button handler.
        val data = appViewModel.batchTables ?: return binding.root
        binding.tvInstruction.text =
            String.format(
                getString(R.string.instruction_tip_1),
                data.number(),
                data.timeRange()
            )

        binding.btNext.onClick(lifecycleScope = lifecycleScope) {
            hostActivity().toInstructionPage()
        }
        return binding.root
    }
}
