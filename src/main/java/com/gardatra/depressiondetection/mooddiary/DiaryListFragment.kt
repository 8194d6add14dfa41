/*
 * Shows a paged diary list fed by the activity-scoped MoodDiaryViewModel, so the model outlives
 * this view and is shared with the host activity. Pages from diaryPagingFlow go into DiaryAdapter,
 * whose refresh state drives both the status layout and the swipe indicator; the swipe and a tap
 * on the error view both call refresh. Setting diaryListNeedRefresh to true causes one reload,
 * after which the flag is reset.
 */
package com.gardatra.depressiondetection.mooddiary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentDiaryListBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.model.entity.Status
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest

/**
 * The diary list, newest first, paged from the server; it reloads when the calendar saves an entry.
 */
class DiaryListFragment : Fragment() {

    lateinit var binding: FragmentDiaryListBinding
    lateinit var viewModel: MoodDiaryViewModel
    lateinit var adapter: DiaryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiaryListBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(MoodDiaryViewModel::class.java)
        // The tag is null when the host is not MoodDiaryActivity or was started without one.
        viewModel.initPaging((activity as? MoodDiaryActivity)?.tag)
        adapter = DiaryAdapter(
            WeakReference(activity as? AppCompatActivity),
            object : DiffUtil.ItemCallback<MoodDiary>() {
                // Entries are keyed by date, so two entries with the same date count as one item
                // that changed.
                override fun areItemsTheSame(oldItem: MoodDiary, newItem: MoodDiary) =
                    oldItem.date == newItem.date

                override fun areContentsTheSame(oldItem: MoodDiary, newItem: MoodDiary) =
                    oldItem == newItem
            })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        binding.statusLayout.setOnErrorClickListener { adapter.refresh() }
        adapter.addLoadStateListener {
            when (val refresh = it.refresh) {
                is LoadState.Loading -> if (!binding.refreshLayout.isRefreshing)
                    binding.statusLayout.showViewByStatus(Status.LOADING)
                is LoadState.Error -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.statusLayout.showViewByStatus(Status.ERROR)
                }
                is LoadState.NotLoading -> {
                    binding.refreshLayout.isRefreshing = false
                    // Judged once the load has finished, when itemCount reflects the new pages.
                    binding.statusLayout.showViewByStatus(
                        if (adapter.itemCount == 0) Status.EMPTY else Status.SUCCESS
                    )
                }
            }
        }
        viewModel.diaryListNeedRefresh.observe(viewLifecycleOwner) {
            if (it) {
                // Reset before refreshing so a re-attached observer, which receives the last value
                // again, does not reload a second time.
                viewModel.diaryListNeedRefresh.value = false
                adapter.refresh()
            }
        }
        // collectLatest cancels the submission of an older PagingData once a newer one arrives.
        ui { viewModel.diaryPagingFlow.collectLatest { adapter.submitData(it) } }
        return binding.root
    }
}
