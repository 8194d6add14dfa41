/*
 * Shows a paged, swipe-refreshable list of XiaoYuRecord entries, filtered by a status string
 * passed in the arguments, and shows a loading, empty or error screen from the paging load states.
 * buildPaging creates the adapter, attaches the load-state listener and feeds the view model's
 * paging flow into the adapter. That listener turns refresh states into the status LiveData, which
 * drives the status layout. Tapping a record either fetches data for XiaoYuTeZhiActivity or starts
 * a test and remembers the row, and onResume then reloads from that row. Create the fragment
 * through instance so that onCreate finds the argument before onCreateView builds the view.
 */
package com.gardatra.depressiondetection.main.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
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
import com.gardatra.depressiondetection.databinding.FragmentXiaoyuRecordsBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.XiaoYuRecord
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.tables.xiaoyu.XiaoYuTeZhiActivity
import com.gardatra.depressiondetection.tables.xiaoyu.startXiaoYuTest
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class XiaoYuRecordsFragment : Fragment() {

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var binding: FragmentXiaoyuRecordsBinding
    private lateinit var viewModel: XiaoYuRecordsViewModel

    /**
     * True while a swipe or resume refresh is running, so the listener keeps the list on screen
     * instead of switching to the loading screen.
     */
    private var isRefreshing = false
    private var recordStatus = ""
    /**
     * Adapter position of the record whose tap started a test; updateItem uses it once and then
     * clears it.
     */
    private var clickedPosition: Int? = null
    /**
     * Read lazily by the pager through the lambda in buildPaging; 0 reloads from the top.
     */
    private var refreshPosition = 0

    val status = MutableLiveData(Status.LOADING)
    private lateinit var adapter: XiaoYuRecordAdapter
    private var isInitPageLoadState = true
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (isInitPageLoadState) {
            isInitPageLoadState = false
        } else {
            when (it.refresh) {
                is LoadState.Loading -> {
                    if (!isRefreshing) {
                        status.value = Status.LOADING
                    }
                }
                is LoadState.NotLoading -> {
                    status.value = Status.SUCCESS
                    isRefreshing = false
                    binding.refreshLayout.isRefreshing = false
                    ui {
                        // 稍等片刻，再检查列表是否为空
                        delay(100)
                        if (status.value == Status.SUCCESS) {
                            if (adapter.itemCount == 0) {
                                status.value = Status.EMPTY
                            }
                        }
                    }
                }
                is LoadState.Error -> {
                    // An error replaces the screen only while nothing is shown yet; a failed
                    // refresh leaves the current list visible.
                    if (status.value == Status.LOADING) {
                        status.value = Status.ERROR
                    }
                    isRefreshing = false
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentXiaoyuRecordsBinding.inflate(inflater)
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity.
        viewModel = ViewModelProvider(requireActivity())[XiaoYuRecordsViewModel::class.java]
        initView()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, which is still passed to buildPaging.
        recordStatus = arguments?.getString("status") ?: ""
    }

    override fun onResume() {
        super.onResume()
        updateItem()
    }

    private fun updateItem() {
        // Runs only after a successful load and a tap; for example, tapping row 5 sets
        // refreshPosition to 5 and reloads, and clearing the position stops later resumes from
        // reloading again.
        if (status.value != Status.SUCCESS) return
        refreshPosition = clickedPosition ?: return
        refresh()
        clickedPosition = null
    }

    private fun refresh() {
        isRefreshing = true
        adapter.refresh()
    }

    private fun initView() {
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                refreshPosition = 0
                refresh()
            }

        }
        status.observe(viewLifecycleOwner) { binding.statusLayout.showViewByStatus(it) }
        // Unlike a swipe, this retry leaves isRefreshing false, so the loading screen is shown.
        binding.statusLayout.setOnErrorClickListener { adapter.refresh() }
        buildPaging()
    }

    private fun buildPaging() {
        ui {
            isRefreshing = false
            clickedPosition = null
            // The old adapter's listener is removed so that it cannot keep writing to status after
            // it is replaced.
            if (this@XiaoYuRecordsFragment::adapter.isInitialized) {
                adapter.removeLoadStateListener(loadStateListener)
            }
            adapter = XiaoYuRecordAdapter({ pos, item ->
                if (item.status == 9) { // todo magicNumber
                    ui {
                        // getTeZhi runs behind a loading dialog; a non-null success opens
                        // XiaoYuTeZhiActivity, and any other result shows its error as a toast.
                        LoadingDialogUtils.showR(lifecycleScope, childFragmentManager, {
                            viewModel.getTeZhi(item.sessionId)
                        }, true)
                            .onSuccess { it ?: return@onSuccess;requireContext().let { it1 -> XiaoYuTeZhiActivity.launch(it1, it) } }
                            .onNotSuccess { FToastUtils.showShort(it.error()) }
                    }
                } else AppViewModel.get().startXiaoYuTest(childFragmentManager, WeakReference(requireActivity() as AppCompatActivity),false, lifecycleScope)
                    .also { clickedPosition = pos }

            }, object : DiffUtil.ItemCallback<XiaoYuRecord>() {
                // Both identity and contents use isSameWith, so whatever it compares decides
                // whether a row is rebound.
                override fun areItemsTheSame(oldItem: XiaoYuRecord, newItem: XiaoYuRecord): Boolean = oldItem.isSameWith(newItem)
                override fun areContentsTheSame(oldItem: XiaoYuRecord, newItem: XiaoYuRecord): Boolean = oldItem.isSameWith(newItem)
            })

            binding.recyclerView.apply {
                // The footer shows the append state, and its retry goes to the current adapter.
                adapter = this@XiaoYuRecordsFragment.adapter
                    .withLoadStateFooter(PagingFootFooterAdapter { this@XiaoYuRecordsFragment.adapter.retry() })
                layoutManager = LinearLayoutManager(this@XiaoYuRecordsFragment.requireContext())
                // This check keeps a repeat call from adding a second decoration to the same
                // RecyclerView.
                if (itemDecorationCount == 0) addItemDecoration(TestRecordItemDecoration())
                itemAnimator = null
            }
            adapter.addLoadStateListener(loadStateListener)
            // The position saved for a refresh is read lazily when the pager asks for it; a swipe
            // refresh starts again from 0.
            // collectLatest drops an older submission when a new one arrives.
            viewModel.buildPaging(recordStatus) { refreshPosition }.collectLatest { adapter.submitData(it) }
        }
    }

    companion object {
        /**
         * Puts status.str() under the "status" key that onCreate reads.
         */
        fun instance(status: BatchStatus): XiaoYuRecordsFragment = XiaoYuRecordsFragment().also {
            it.arguments = Bundle().also { bundle -> bundle.putString("status", status.str()) }
        }
    }
}
