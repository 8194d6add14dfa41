/*
 * Shows a paged list of test records, either for an organisation or for a person depending on the
 * "isOrg" extra set by launch. onCreate reads that flag before initView, because the title, the
 * adapter and the paging setup all depend on it. The view model's paging flow feeds the adapter.
 * The adapter's refresh load state is mapped onto the status LiveData, which switches the status
 * layout between loading, success and error views.
 */
package com.gardatra.depressiondetection.main.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityTestRecordsBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.utils.UiUtil
import kotlinx.coroutines.flow.collectLatest
import java.lang.ref.WeakReference

class TestRecordsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTestRecordsBinding
    lateinit var adapter: TestRecordAdapter
    private val viewModel by viewModels<TestRecordsViewModel>()
    /**
     * Starts as LOADING so the loading view shows before any load state arrives, and so that a
     * failing first load can move to ERROR.
     */
    private val status = MutableLiveData<Status>(Status.LOADING)
    private var isOrg = false
    /**
     * Set on the first swipe and never cleared, so every later Loading leaves the current view in
     * place and only the swipe spinner shows progress.
     */
    private var isRefreshed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, Color.TRANSPARENT)
        binding = ActivityTestRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            // A missing extra means personal records.
            isOrg = it.getBooleanExtra("isOrg", false)
        }
        initView()
    }

    private fun initView() {
        binding.tvTitle.text = getString(if (isOrg) R.string.org_test else R.string.person_test)
        binding.ivBack.onClickInActivity {
            onBackPressed()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // adapter is only read when the listener fires, which is after it is assigned below.
        binding.refreshLayout.setOnRefreshListener {
            isRefreshed = true
            adapter.refresh()
        }
        status.observe(this) {
            LogUtils.e(status.value)
            binding.statusLayout.showViewByStatus(it)
        }
        binding.statusLayout.setOnErrorClickListener {
            adapter.refresh()
        }
        // Both callbacks use isSameWith, so an item counted as the same is also counted as
        // unchanged and is not rebound.
        adapter = TestRecordAdapter(isOrg, WeakReference(this), object :
            DiffUtil.ItemCallback<BatchRecord>() {
            override fun areItemsTheSame(oldItem: BatchRecord, newItem: BatchRecord): Boolean {
                return oldItem.isSameWith(newItem)
            }

            override fun areContentsTheSame(oldItem: BatchRecord, newItem: BatchRecord): Boolean {
                return oldItem.isSameWith(newItem)
            }
        })
        binding.recyclerView.adapter = adapter.withLoadStateFooter(PagingFootFooterAdapter {
            adapter.retry()
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(TestRecordActivityItemDecoration())
        // initPaging has to run before testRecordPagingFlow is collected. collectLatest drops a
        // pending submitData when newer paging data arrives.
        ui {
            viewModel.initPaging(isOrg)
            viewModel.testRecordPagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        adapter.addLoadStateListener {
            LogUtils.e(it.refresh, status.value)

            if (it.refresh is LoadState.Loading) {
                if (!isRefreshed) {
                    status.value = Status.LOADING
                }
            } else if (it.refresh is LoadState.NotLoading) {
                status.value = Status.SUCCESS
                binding.refreshLayout.isRefreshing = false
            } else if (it.refresh is LoadState.Error) {
                // Error only replaces LOADING. For example, if a refresh fails after a success,
                // the status stays SUCCESS, the old list stays visible and only the spinner stops.
                if (status.value == Status.LOADING) {
                    status.value = Status.ERROR
                }
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        /**
         * Passes isOrg as the "isOrg" extra that onCreate reads back.
         */
        fun launch(context: Context, isOrg: Boolean) {
            Intent(context, TestRecordsActivity::class.java).also {
                it.putExtra("isOrg", isOrg)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
