/*
 * Shows the user's own test records and organisation test records, at most two of each, with
 * pull-to-refresh, a status layout, and links to settings and the full record lists. MyViewModel
 * is scoped to the hosting activity, so status, selfRecords and orgRecords outlive this fragment's
 * view and are observed with viewLifecycleOwner. onCreateView must assign binding and viewModel
 * before initView wires listeners and observers, and onResume then reloads based on the last
 * status. Tapping a record opens its report or resumes the test through AppViewModel.
 */
package com.gardatra.depressiondetection.main.my

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentMyBinding
import com.gardatra.depressiondetection.databinding.ItemOrgTestBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.result.ReportActivity
import com.gardatra.depressiondetection.setting.SettingActivity
import java.lang.ref.WeakReference

class MyFragment : Fragment() {

    private lateinit var binding: FragmentMyBinding
    private lateinit var viewModel: MyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyBinding.inflate(inflater)
        // Scoped to requireActivity(), so every fragment in the same activity that asks for
        // MyViewModel receives this same instance and its loaded data.
        viewModel = ViewModelProvider(requireActivity())[MyViewModel::class.java]
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // SUCCESS or EMPTY means a previous load finished, so only refresh runs; ERROR repeats the
        // full getRecords load, as the retry button does. Any other status value starts no load
        // here.
        if (viewModel.status.value == Status.SUCCESS || viewModel.status.value == Status.EMPTY) {
            ui {
                viewModel.refresh()
            }
        } else if (viewModel.status.value == Status.ERROR) {
            ui {
                viewModel.getRecords()
            }
        }
    }

    private fun initView() {
        // 处理全面屏沉浸式状态栏
        binding.topArea.apply {
            // The cast requires the parent to supply MarginLayoutParams, or a ClassCastException
            // is thrown; the top margin equal to the status bar height keeps the top area below
            // the bar.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = BarUtils.getStatusBarHeight()
            // Assigning layoutParams back requests a new layout so the changed margin is applied.
            layoutParams = params
        }
        // 点击设置
        binding.ivSetting.onClick(lifecycleScope = lifecycleScope) {
            val intent = Intent(requireContext(), SettingActivity::class.java)
            startActivity(intent)
        }
        // 设置显示的用户名
        UserProfileManager.getPhone()?.let {
            binding.tvName.text = it
        }
        // 下拉刷新数据
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener {
            ui {
                // waitIO suspends until refresh finishes, so the spinner is cleared only after the
                // data has reloaded.
                waitIO {
                    viewModel.refresh()
                }
                binding.refreshLayout.isRefreshing = false
            }
        }
        // 显示状态
        viewModel.status.observe(viewLifecycleOwner) {
            binding.statusLayout.showViewByStatus(it)
        }
        // 点击重试按钮
        binding.statusLayout.setOnErrorClickListener {
            // Unlike onResume, which calls getRecords inside ui, the retry runs it inside io.
            io {
                viewModel.getRecords()
            }
        }
        // 机构记录
        binding.tvOrgMore.onClick(lifecycleScope = lifecycleScope) {
            TestRecordsActivity.launch(requireContext(), true)
        }
        val otherAdapter =
            SimpleAdapter(
                onClick = { _, i: BatchRecord ->
                    if (i.status == 9) {
                        if (i.reportDisplayEnabled) {
                            ReportActivity.launch(requireContext(), i.sessionId)
                        }
                    } else {
                        startTest(i.sessionId)
                    }
                },
                itemCallback = { oldItem: BatchRecord, newItem: BatchRecord ->
                    oldItem.isSameWith(newItem)
                },
                itemLayoutId = R.layout.item_org_test,
                onBind = { i: BatchRecord, binding: ItemOrgTestBinding ->
                    binding.card.setCardBackgroundColor(getColor(R.color.bg_org_test))
                    binding.tvTitle.text = getString(R.string.session_id) + ":" + i.sessionId
                    if (i.action() == null) {
                        // INVISIBLE rather than GONE keeps the button's space, so rows without an
                        // action keep the same layout as rows with one.
                        binding.tvButton.visibility = View.INVISIBLE
                    } else {
                        binding.tvButton.visibility = View.VISIBLE
                        binding.tvButton.text = i.action()
                    }
                    binding.tvDetail.text = i.detail()
                },
            )
        binding.rvOrg.adapter = otherAdapter
        binding.rvOrg.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrg.addItemDecoration(TestRecordItemDecoration())
        // 个人记录
        binding.tvPersonMore.onClick(lifecycleScope = lifecycleScope) {
            TestRecordsActivity.launch(requireContext(), false)
        }
        // Built the same way as the organisation adapter, including the isSameWith diff check and
        // the item_org_test layout; only the card colour differs.
        val selfAdapter =
            SimpleAdapter(
                onClick = { _, i: BatchRecord ->
                    if (i.status == 9) {
                        if (i.reportDisplayEnabled) {
                            ReportActivity.launch(requireContext(), i.sessionId)
                        }
                    } else {
                        startTest(i.sessionId)
                    }
                },
                itemCallback = { oldItem: BatchRecord, newItem: BatchRecord ->
                    oldItem.isSameWith(newItem)
                },
                itemLayoutId = R.layout.item_org_test,
                onBind = { i: BatchRecord, binding: ItemOrgTestBinding ->
                    binding.card.setCardBackgroundColor(getColor(R.color.bg_self_test))
                    binding.tvTitle.text = getString(R.string.session_id) + ":" + i.sessionId
                    if (i.action() == null) {
                        binding.tvButton.visibility = View.INVISIBLE
                    } else {
                        binding.tvButton.visibility = View.VISIBLE
                        binding.tvButton.text = i.action()
                    }
                    binding.tvDetail.text = i.detail()
                },
            )
        binding.rvPerson.adapter = selfAdapter
        binding.rvPerson.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPerson.addItemDecoration(TestRecordItemDecoration())

        // Only the first two records are shown; the section title hides when the list is empty and
        // the more link appears only above two. With 3 records: 2 rows, title and link visible;
        // with 2: title visible, link hidden; with 0: both hidden.
        viewModel.selfRecords.observe(viewLifecycleOwner) {
            selfAdapter.update(it.take(2))
            binding.titlePerson.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding.tvPersonMore.visibility = if (it.size > 2) View.VISIBLE else View.GONE
        }
        // Same rules as the personal list, applied to the organisation list and its own title and
        // more link.
        viewModel.orgRecords.observe(viewLifecycleOwner) {
            otherAdapter.update(it.take(2))
            binding.titleOrg.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding.tvOrgMore.visibility = if (it.size > 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * 开始测试
     */
    private fun startTest(sessionId: String) {
        // The activity is passed as a WeakReference, and the cast to MainActivity throws if this
        // fragment is hosted by another activity. The test uses childFragmentManager and this
        // fragment's lifecycleScope, with enableController set to false.
        AppViewModel.get().startTest(
            fragmentManager = childFragmentManager,
            activityRef = WeakReference(requireActivity() as MainActivity),
            enableController = false,
            lifecycleScope = lifecycleScope,
            sessionId = sessionId,
        )
    }
}
