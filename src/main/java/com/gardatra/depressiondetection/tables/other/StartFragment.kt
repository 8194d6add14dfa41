/*
 * Builds the intro screen shown inside TableOtherActivity before recording starts. It fills in a
 * title, a reminder and the table's time text, then sends the user to the camera check page when
 * the button is tapped. The view model comes from the host activity's scope, so every fragment of
 * that activity shares the same instance.
 */
package com.gardatra.depressiondetection.tables.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentTableStartBinding
import com.gardatra.depressiondetection.extentions.onClick

class StartFragment : Fragment() {

    private lateinit var binding: FragmentTableStartBinding
    private val appViewModel by lazy { AppViewModel.get() }
    private lateinit var viewModel: TableOtherViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTableStartBinding.inflate(inflater)
        initViewModel()
        binding.tvName.text = getString(R.string.test)
        // The reminder wording follows the camera evaluation setting: video wording when it is
        // enabled, audio wording otherwise.
        binding.tvTips.text = if (appViewModel.aiEvalCamEnabled()) {
            getString(R.string.reminder_before_table_other_video)
        } else {
            getString(R.string.reminder_before_table_other_audio)
        }
        // The time text is read from the host activity's tableInfo, not from this fragment's view
        // model.
        binding.tvTime.text = hostActivity().tableInfo.timeStr()
        binding.btNext.onClick(scope = lifecycleScope) { hostActivity().toCameraCheckPage() }
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TableOtherViewModel::class.java]
    }

    /**
     * Throws ClassCastException if this fragment is attached to any activity other than
     * TableOtherActivity.
     */
    private fun hostActivity(): TableOtherActivity = requireActivity() as TableOtherActivity
}
