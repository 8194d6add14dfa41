/*
 * Shows a paged list of test records filtered by one of three tabs, with pull-to-refresh and a
 * status layout for loading, error and empty states. Picking a tab sets recordStatus, whose
 * observer restyles the tabs and calls buildPaging, which replaces the adapter, moves the
 * load-state listener onto it and collects a new paging flow from the view model. Load-state
 * callbacks drive the shared status value. Clicking an unfinished record starts the test and
 * stores clickedPosition, and the next onResume refreshes the list if the last load succeeded.
 */
package com.gardatra.depressiondetection.main.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentTestRecordsBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.result.ReportActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import java.lang.ref.WeakReference

class TestRecordsFragment : Fragment() {
    private lateinit var binding: FragmentTestRecordsBinding
    private lateinit var viewModel: TestRecordsViewModel
    /**
     * Starts at all, so its observer fires once the view exists and builds the first paging
     * without any tab click.
     */
    private val recordStatus = MutableLiveData(BatchStatus.all)
    private var isOrg = false

    /**
     * Set only when an unfinished record resumes its test; updateItem and buildPaging clear it,
     * and the view model reads it through a lambda that yields 0 when null.
     */
    internal var clickedPosition: Int? = null
    /**
     * While true, a Loading refresh state does not switch status to LOADING, so the list stays
     * visible during pull-to-refresh; buildPaging resets it.
     */
    private var isRefreshing = false
    /**
     * Nothing sets this back to true, so only the first load-state callback this fragment receives
     * is skipped, not the first one of each rebuilt adapter.
     */
    private var isInitPageLoadState = true
    internal val status = MutableLiveData(Status.LOADING)
    internal lateinit var adapter: TestRecordAdapter

    companion object {
        fun instance(isOrg: Boolean) = TestRecordsFragment().apply {
            arguments = Bundle().apply { putBoolean("isOrg", isOrg) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestRecordsBinding.inflate(inflater)
        // Scoped to the activity, so the same view model instance survives this fragment's view
        // being recreated.
        viewModel = ViewModelProvider(requireActivity()).get(TestRecordsViewModel::class.java)
        initView()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key both give false.
        isOrg = arguments?.getBoolean("isOrg", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        updateItem()
    }

    /**
     * Refreshes only after returning from a record click and only when the last load succeeded;
     * otherwise clickedPosition is kept for a later resume.
     */
    private fun updateItem() {
        if (status.value != Status.SUCCESS) {
            return
        }
        clickedPosition ?: return
        refresh()
        clickedPosition = null
    }

    private fun refresh() {
        isRefreshing = true
        adapter.refresh()
    }

    private fun initView() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)

        binding.refreshLayout.setOnRefreshListener { refresh() }
        status.observe(viewLifecycleOwner) {
            binding.statusLayout.showViewByStatus(it)
        }

        // Calls refresh without setting isRefreshing, so the next Loading state switches the
        // layout from error to loading.
        binding.statusLayout.setOnErrorClickListener { adapter.refresh() }

        recordStatus.observe(viewLifecycleOwner) {
            binding.tvTotal.background =
                if (it == BatchStatus.all) getDrawable(R.drawable.rectangle_coloraccent) else null
            binding.tvNotFinish.background =
                if (it == BatchStatus.notFinish) getDrawable(R.drawable.rectangle_coloraccent) else null
            binding.tvFinish.background =
                if (it == BatchStatus.finished) getDrawable(R.drawable.rectangle_coloraccent) else null

            // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the selected tab's text.
            binding.tvTotal.setTextColor(if (it == BatchStatus.all) -1 else getColor(R.color.textNormal2))
            binding.tvNotFinish.setTextColor(
                if (it == BatchStatus.notFinish) -1 else getColor(
                    R.color.textNormal2
                )
            )
            binding.tvFinish.setTextColor(
                if (it == BatchStatus.finished) -1 else getColor(
                    R.color.textNormal2
                )
            )

            buildPaging()
        }

        binding.tvTotal.onClick(lifecycleScope = lifecycleScope) { recordStatus.value = BatchStatus.all }
        binding.tvNotFinish.onClick(lifecycleScope = lifecycleScope) { recordStatus.value = BatchStatus.notFinish }
        binding.tvFinish.onClick(lifecycleScope = lifecycleScope) { recordStatus.value = BatchStatus.finished }
    }

    private fun buildPaging() = ui {

        isRefreshing = false
        clickedPosition = null

        // Detaches the listener from the adapter about to be discarded so only the current adapter
        // updates status.
        if (::adapter.isInitialized) {
            adapter.removeLoadStateListener(loadStateListener)
        }

        adapter = TestRecordAdapter(isOrg, { position, item ->
            // Status 9 opens the report when it may be shown; any other status resumes the test
            if (item.status == 9) {
                if (item.reportDisplayEnabled)
                    ReportActivity.launch(requireContext(), item.sessionId)
            } else {
                val appViewModel = AppViewModel.get()
                appViewModel.startTest(
                    childFragmentManager,
                    WeakReference(requireActivity() as AppCompatActivity),
                    false,
                    lifecycleScope,
                    item.sessionId
                )
                clickedPosition = position
            }
        }, object : DiffUtil.ItemCallback<BatchRecord>() {
            // Both callbacks use isSameWith, so an item DiffUtil matches as the same is also
            // treated as having unchanged content.
            override fun areItemsTheSame(oldItem: BatchRecord, newItem: BatchRecord) =
                oldItem.isSameWith(newItem)

            override fun areContentsTheSame(oldItem: BatchRecord, newItem: BatchRecord) =
                oldItem.isSameWith(newItem)
        })

        binding.recyclerView.apply {
            adapter = this@TestRecordsFragment.adapter.withLoadStateFooter(PagingFootFooterAdapter { this@TestRecordsFragment.adapter.retry() })
            layoutManager = LinearLayoutManager(requireContext())
            // buildPaging runs on every tab change; this guard keeps decorations from stacking up.
            if (itemDecorationCount == 0)
                addItemDecoration(TestRecordItemDecoration())
            itemAnimator = null
        }

        adapter.addLoadStateListener(loadStateListener)

        // recordStatus.value is never null here because it was created with an initial value; the
        // lambda passes the current clickedPosition, or 0, to the view model.
        viewModel.buildPaging(
            isOrg, recordStatus.value!!.str()
        ) { clickedPosition ?: 0 }.collectLatest {
            adapter.submitData(it)
        }
    }

    /**
     * Maps the refresh load state to the status layout and stops the pull-to-refresh spinner when
     * loading ends.
     */
    private val loadStateListener = { it: CombinedLoadStates ->
        if (isInitPageLoadState) {
            isInitPageLoadState = false
        } else
            when (val refresh = it.refresh) {
                is LoadState.NotLoading -> {
                    status.value = Status.SUCCESS
                    binding.refreshLayout.isRefreshing = false
                    ui {
                        // Re-checks after 100 ms and marks EMPTY only if status is still SUCCESS,
                        // so a Loading or Error that arrives meanwhile is not overwritten.
                        delay(100)
                        if (status.value == Status.SUCCESS) {
                            if (adapter.itemCount == 0) {
                                status.value = Status.EMPTY
                            }
                        }
                    }
                }
                is LoadState.Loading -> if (!isRefreshing) {
                    status.value = Status.LOADING
                }
                is LoadState.Error -> {
                    // An error is shown only if loading was on screen; a failed pull-to-refresh
                    // over a visible list keeps its status and just stops the spinner.
                    if (status.value == Status.LOADING) {
                        status.value = Status.ERROR
                    }
                    binding.refreshLayout.isRefreshing = false
                }
            }
    }
}
