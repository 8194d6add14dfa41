package com.gardatra.depressiondetection.main.treat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentTreatBinding
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatIntroduceActivity
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.widget.OneActionDialog

class TreatFragment : Fragment() {
    private lateinit var binding: FragmentTreatBinding
    lateinit var viewModel: TreatViewModel

    /**
     * initView needs this opt-in, so the caller must declare it too.
     */
    @ExperimentalUnitApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTreatBinding.inflate(inflater)
        // Scoped to the hosting activity, not this fragment, so the view model and its service
        // status outlive view recreation and are shared with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[TreatViewModel::class.java]
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        // Runs on every return to this screen, so a status changed in a launched activity, such as
        // after buying the service, is picked up.
        viewModel.refreshWhenResume()
    }
    @ExperimentalUnitApi
    private fun initView() {
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar below the status bar by exactly the bar's height.
        params.topMargin = BarUtils.getStatusBarHeight()
        binding.toolbar.layoutParams = params
        binding.composeView.setContent {
            FbTheme {
                TreatPage (
                    clickServiceIntroduce = {
                        XiaoYuTreatIntroduceActivity.launch(requireContext())
                    },
                    clickBuyService = {
                        startActivity(Intent(requireContext(), OpenServiceActivity::class.java))
                    },
                    clickCbtRecord = {
                        CbtRecordsActivity.launch(requireContext(),viewModel.cbtServiceStatus.value?.status)
                    },
                    clickTreatItem = { it: CbtRecord ->
                        TreatDetailActivity.launch(requireContext(),it,viewModel.cbtServiceStatus.value?.status)
                    },
                    clickDailyTestItem = {
                        if(viewModel.cbtServiceStatus.value?.status == "activated") XiaoYuTreatActivity.launch(
                            requireContext(),
                            it
                        )
                        else {
                            // Shown for any status other than exactly "activated", including null
                            // while the status has not loaded yet.
                            OneActionDialog(getString(R.string.service_outofDate_please_continue_after_buy)).show(childFragmentManager,null)
                        }
                    },
                    clickDailyTest = {
                        XiaoYuTreatActivity.launch(requireContext())
                    },
                    viewModel = viewModel
                )
            }
        }
    }
}
