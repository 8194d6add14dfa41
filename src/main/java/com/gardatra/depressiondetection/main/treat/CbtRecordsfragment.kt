/*
 * Shows a paged list of records for one status and turns Paging load states into a Status value
 * that drives the status layout. The instance factory stores the arguments, onCreate reads them,
 * and onCreateView gets the view model and calls initView, which wires swipe refresh and the
 * status observer and then runs buildPaging. buildPaging makes the adapter, adds the footer and
 * load state listener, and collects the view model's paging flow into the adapter. A click on the
 * first item action saves its position so that onResume reloads the list afterwards.
 */
package com.gardatra.depressiondetection.main.treat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentCbtRecordsBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.main.my.PagingFootFooterAdapter
import com.gardatra.depressiondetection.main.my.TestRecordItemDecoration
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class CbtRecordsfragment: Fragment() {
    private lateinit var binding:FragmentCbtRecordsBinding
    private lateinit var viewModel: CbtRecordsViewModel

    lateinit var adapter: CbtRecordAdapter
    /**
     * Used only when no arguments exist; onCreate replaces it with the "status" argument.
     */
    private var recordStatus: Int = 2
    val status = MutableLiveData(Status.LOADING)
    private var isInitPageLoadState=true
    /**
     * Turns refresh load states into status. A Loading state shows LOADING only if the reload is
     * not one started by refresh(), so a swipe refresh keeps the list on screen. NotLoading sets
     * SUCCESS and stops the spinner. Error becomes ERROR only from LOADING, so a failed reload
     * over a shown list leaves the list in place.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState: CombinedLoadStates ->
        // The first load state callback is skipped
        if (isInitPageLoadState) {
            isInitPageLoadState = false
        } else {
            when (loadState.refresh) {
                is LoadState.Loading -> if (!isRefreshing) status.value = Status.LOADING
                is LoadState.NotLoading -> {
                    if (status.value != Status.SUCCESS) status.value = Status.SUCCESS
                    isRefreshing = false
                    binding.refreshLayout.isRefreshing = false
                    // Checks again 100 ms later and only while still SUCCESS, so a Loading or
                    // Error state in between keeps EMPTY from being shown.
                    ui {
                        delay(100)
                        if (status.value == Status.SUCCESS && adapter.itemCount == 0) {
                            status.value = Status.EMPTY
                        }
                    }
                }
                is LoadState.Error -> {
                    if (status.value == Status.LOADING) {
                        status.value = Status.ERROR
                    }
                    isRefreshing = false
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
    }

    companion object {
        /**
         * Puts both values in the arguments bundle; onCreate reads them back under the same keys.
         */
        fun instance(status: Int,cbtServiceStatus:String?): CbtRecordsfragment{
                val fragment = CbtRecordsfragment()
                val bundle = Bundle()
                bundle.putInt("status", status)
                bundle.putString("cbtServiceStatus", cbtServiceStatus)
                fragment.arguments = bundle
                return fragment
            }
        }
    var cbtServiceStatus:String?=null
    private var isRefreshing = false

    /**
     * Set by the first click callback and cleared after a reload or when paging is rebuilt.
     */
    var clickedPosition: Int? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding=FragmentCbtRecordsBinding.inflate(inflater)
        // Scoped to the activity, so fragments of the same activity share this view model.
        viewModel= ViewModelProvider(requireActivity()).get(CbtRecordsViewModel::class.java)

        initView()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { recordStatus = it.getInt("status") }
        cbtServiceStatus=arguments?.getString("cbtServiceStatus")
    }
    override fun onResume() {
        super.onResume()
        updateItem()
    }
    private fun updateItem(){
        // Reloads only when the list loaded and an item was clicked. For example, clicking
        // position 3 and coming back runs refresh() once and clears the position, so the next
        // resume does nothing.
        if(status.value!=Status.SUCCESS) return
        val clickedPosition=this.clickedPosition?:return
        refresh()
        this.clickedPosition = null
    }
    private fun refresh(){
        // Marks the reload as a refresh, so the listener keeps the current status instead of
        // switching to LOADING.
        isRefreshing = true
        adapter.refresh()
    }
    private fun initView(){
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener { refresh() }
        status.observe(viewLifecycleOwner){
            binding.statusLayout.showViewByStatus(it)
            // Scrolls back to the top on every status change.
            binding.recyclerView.scrollToPosition(0)
        }
        // Calls adapter.refresh() without setting isRefreshing, so the retry shows LOADING.
        binding.statusLayout.setOnErrorClickListener { adapter.refresh() }
        buildPaging()
    }
    private fun buildPaging(){
        ui {
            isRefreshing = false
            clickedPosition = null
            // Detaches the listener from any earlier adapter before a new one replaces it.
            if (::adapter.isInitialized){
                adapter.removeLoadStateListener(loadStateListener)
            }
            adapter = CbtRecordAdapter(cbtServiceStatus, { position, item ->
                clickedPosition = position
                XiaoYuTreatActivity.launch(requireContext(), item.id)
            }, { position, item ->
                TreatDetailActivity.launch(requireContext(),item,cbtServiceStatus)
            }, object : DiffUtil.ItemCallback<CbtRecord>() {
                override fun areItemsTheSame(
                    oldItem: CbtRecord,
                    newItem: CbtRecord
                ): Boolean {
                    return oldItem.isSameWith(newItem)
                }

                // Uses the same check as areItemsTheSame, so DiffUtil treats an item it matches as
                // unchanged and does not rebind it.
                override fun areContentsTheSame(
                    oldItem: CbtRecord,
                    newItem: CbtRecord
                ): Boolean {
                    return oldItem.isSameWith(newItem)
                }
            })
            binding.recyclerView.apply {
                this.adapter = this@CbtRecordsfragment.adapter.withLoadStateFooter(
                    PagingFootFooterAdapter {
                        this@CbtRecordsfragment.adapter.retry()
                    }
                )
                this.layoutManager = LinearLayoutManager(requireContext())
                // Adds the decoration only once, even when paging is built again on the same view.
                if (this.itemDecorationCount == 0) addItemDecoration(
                    TestRecordItemDecoration()
                )
                // With no animator, item changes appear without animation.
                this.itemAnimator = null
            }
            adapter.addLoadStateListener(loadStateListener)
            // collectLatest cancels a pending submitData when the flow emits new paging data.
            viewModel.buildPaging(recordStatus){0}.collectLatest {
                adapter.submitData(it)
            }
        }
    }

}
