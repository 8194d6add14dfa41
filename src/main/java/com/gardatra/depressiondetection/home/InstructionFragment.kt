/*
 * Shows an instruction screen whose next button requests camera and microphone permissions and,
 * once both are granted, opens the first questionnaire table. The fragment shares HomeViewModel
 * with its host activity and reads the tables to do and the session id from it. It copies these
 * values into the app-wide AppViewModel and chooses the table screen from the first table's
 * tableType. After that it closes the host activity following a short delay. A refused permission
 * only writes a log line, and an empty table list returns without doing anything.
 */
package com.gardatra.depressiondetection.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.gardatra.depressiondetection.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentInstructionBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.tables.other.TableOtherActivity
import com.gardatra.depressiondetection.tables.self.TableSelfActivity

import kotlinx.coroutines.delay

class InstructionFragment : Fragment() {

    private lateinit var binding: FragmentInstructionBinding

    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstructionBinding.inflate(inflater)
        // The view model is scoped to the activity, so this is the same instance the rest of the
        // home flow filled with uncompletedTables and selectedTables.
        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        binding.btNext.onClick(scope = lifecycleScope) {
            requestPermission()
        }
        return binding.root
    }

    private fun requestPermission() {
        // The callback runs after the user answers the permission prompt, and only the all-granted
        // branch moves on to the tables.
        PermissionUtils.permission("CAMERA", "MICROPHONE")
            .callback(object : PermissionUtils.SingleCallback {
                override fun callback(
                    isAllGranted: Boolean,
                    granted: MutableList<String>,
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    if (isAllGranted) {
                        LogUtils.e("isAllGranted")
                        // A non-empty selection takes priority over the full uncompleted list, so
                        // picking two of five tables runs just those two, ordered by id.
                        val uncompletedTables = viewModel.getTodoTables()
                        if (uncompletedTables.isNullOrEmpty()) {
                            return
                        }
                        val sessionId = viewModel.sessionId()
                        if (uncompletedTables.isEmpty()) {
                            return
                        }
                        // These values are assigned before startActivity, so they are already in
                        // place when the table screen is created.
                        AppViewModel.get().apply {
                            tableInfos = uncompletedTables
                            this.sessionId = sessionId
                            this.reportDisplayEnabled = viewModel.uncompletedTables?.reportDisplayEnabled
                        }
                        // A tableType of 1 opens TableSelfActivity, and any other value opens
                        // TableOtherActivity. Both start at position 0, which is the first entry
                        // of tableInfos.
                        if (uncompletedTables[0].tableType == 1) {
                            startActivity(Intent(requireContext(), TableSelfActivity::class.java).apply {
                                putExtra("position", 0)
                            })
                        } else {
                            startActivity(Intent(requireContext(), TableOtherActivity::class.java).apply {
                                putExtra("position", 0)
                            })
                        }
                        // Close the host screen shortly after the table screen opens
                        ui {
                            delay(300)
                            hostActivity().finish()
                        }


                    } else {
                        LogUtils.e("denid")

                    }
                }
            })
            .request()
    }

    /**
     * The cast throws if the fragment is attached to any activity other than HomeActivity.
     */
    fun hostActivity(): HomeActivity = requireActivity() as HomeActivity
}
