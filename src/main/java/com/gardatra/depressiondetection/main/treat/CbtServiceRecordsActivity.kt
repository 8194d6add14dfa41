/*
 * Shows CBT service orders as a paged list, with pull-to-refresh, a status layout for the loading,
 * empty and error states, and a footer that retries failed page loads. initView wires the views,
 * builds the adapter and then collects the view model's paging flow into it. The adapter's refresh
 * load state sets the status LiveData, and the status layout observes it. The refresh and
 * error-retry listeners are set before the adapter is assigned, but they call it only later, on
 * user action.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityCbtServiceRecordsBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.main.my.PagingFootFooterAdapter
import com.gardatra.depressiondetection.main.my.TestRecordItemDecoration
import com.gardatra.depressiondetection.model.entity.CbtOrder
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.utils.UiUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class CbtServiceRecordsActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    CbtServiceRecordsActivity::class.java
                )
            )
        }
    }

    private lateinit var binding: ActivityCbtServiceRecordsBinding

    private val viewModel: CbtServiceRecordsViewModel by viewModels()

    lateinit var adapter: CbtServiceAdapter

    val status = MutableLiveData(Status.LOADING)

    /**
     * Set by pull-to-refresh and never reset here. Once it is true, later refresh loads stop
     * switching the status to LOADING, so the swipe spinner alone shows progress.
     */
    private var isRefreshed = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        UiUtil.setBarColorAndFontWhite(this, Color.TRANSPARENT)

        binding = ActivityCbtServiceRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.ivBack.onClickInActivity {
            onBackPressed()
        }

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener {
            isRefreshed = true
            adapter.refresh()
        }
        status.observe(this, Observer {
            binding.statusLayout.showViewByStatus(it)
        })
        binding.statusLayout.setOnErrorClickListener {
            adapter.refresh()
        }

        // Both callbacks use isSameWith, so an item whose identity matches is also treated as
        // having unchanged contents and is not rebound.
        adapter = CbtServiceAdapter(object : DiffUtil.ItemCallback<CbtOrder>() {
            override fun areItemsTheSame(oldItem: CbtOrder, newItem: CbtOrder): Boolean {
                return oldItem.isSameWith(newItem)
            }

            override fun areContentsTheSame(oldItem: CbtOrder, newItem: CbtOrder): Boolean {
                return oldItem.isSameWith(newItem)
            }
        })
        binding.recyclerView.apply {
            adapter = this@CbtServiceRecordsActivity.adapter.withLoadStateFooter(
                PagingFootFooterAdapter { this@CbtServiceRecordsActivity.adapter.retry() }
            )
            // A span count of 1 makes the grid a single-column list.
            layoutManager = GridLayoutManager(this@CbtServiceRecordsActivity, 1)
            addItemDecoration(TestRecordItemDecoration())
        }
        ui {
            // pagingFlow is lateinit, so initPaging must run before it is read. collectLatest
            // cancels a pending submitData when newer PagingData arrives.
            viewModel.initPaging()
            viewModel.pagingFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        adapter.addLoadStateListener {
            when (val refresh = it.refresh) {

                is LoadState.Loading -> {

                    // The error-retry button leaves isRefreshed unchanged, so before any swipe a
                    // retry shows the loading view again.
                    if (!isRefreshed) status.value = Status.LOADING

                }

                is LoadState.NotLoading -> {

                    status.value = Status.SUCCESS

                    binding.refreshLayout.isRefreshing = false

                    // Short wait so the item count reflects the loaded page before showing the empty state
                    ui {
                        delay(100)
                        // Rechecks the status after the delay, so the empty state is not shown if
                        // a new load changed the status in the meantime.
                        if (status.value == Status.SUCCESS) {
                            if (adapter.itemCount == 0) {
                                status.value = Status.EMPTY
                            }
                        }

                    }
                }

                is LoadState.Error -> {

                    // A failure replaces only the loading view. After content is shown, for
                    // example during a pull refresh where the status stays SUCCESS, the list is
                    // kept and only the spinner stops.
                    if (status.value == Status.LOADING)
                        status.value = Status.ERROR

                    binding.refreshLayout.isRefreshing = false

                }
            }
        }

    }
}
