/*
 * Shows an instruction page whose text depends on app-wide state and, when Next is pressed, starts
 * the test batch. It reads and writes the activity-scoped BatchQuestionViewModel, which it shares
 * with the host activity's other fragments, and it gets AppViewModel from its static getter. On
 * Next it asks that model to update the batch status under the current session while a cancellable
 * loading dialog is shown. On success it opens the self or other table screen and then finishes
 * the host activity; on failure it shows a toast and stays on this page.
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
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.tables.other.TableOtherStartActivity
import com.gardatra.depressiondetection.tables.self.TableSelfStartActivity
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class InstructionFragment : Fragment() {

    private lateinit var binding: FragmentInstructionBinding
    /**
     * Assigned in onCreateView, which runs before onResume, so onResume can rely on it.
     */
    lateinit var viewModel: BatchQuestionViewModel
    private val appViewModel by lazy {
        AppViewModel.get()
    }

    override fun onResume() {
        super.onResume()
        // Marks this page as position 2 in the shared model each time the fragment becomes visible
        // again, not only the first time.
        viewModel.currentPosition.value = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstructionBinding.inflate(inflater)
        viewModel = ViewModelProvider(requireActivity())[BatchQuestionViewModel::class.java]

        // With no other table to do, the self text is shown; otherwise the camera flag picks the
        // video or audio version of the other-table text.
        binding.tvInstruction.text = if (appViewModel.hasTodoOtherTable().not()) {
            getString(R.string.instruction_table_self)
        } else {
            if (appViewModel.aiEvalCamEnabled())
                getString(R.string.instruction_table_other_video)
            else
                getString(R.string.instruction_table_other_audio)
        }
        binding.btNext.onClick(lifecycleScope = lifecycleScope) {
            startTest()
        }
        return binding.root
    }

    private fun startTest() {
        ui {
            // The request starts before the dialog is shown, and dismissing the dialog cancels it,
            // so await below then throws CancellationException and none of the result handling
            // runs.
            val job = async {
                // A null session id is sent as an empty string.
                viewModel.updateBatchStatus(appViewModel.sessionId() ?: "")
            }
            LoadingDialogUtils.show(childFragmentManager) {
                job.cancel()
            }
            val results = job.await()
            LoadingDialogUtils.cancel()

            if (results.isOk()) {
                // A next type of exactly 1 opens the self table; any other value, including
                // unexpected ones, opens the other table.
                when (AppViewModel.get().nextType()) {
                    // self assess
                    1 -> TableSelfStartActivity.launch(requireContext())
                    else -> TableOtherStartActivity.launch(requireContext())
                }

                ui {
                    // The host activity is finished 300 ms after the launch call, not at once.
                    delay(300)
                    activity?.finish()
                }
            } else
                FToastUtils.showShort(results.error())
        }
    }
}
