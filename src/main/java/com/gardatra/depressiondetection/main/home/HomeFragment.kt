/*
 * Builds the home screen: a one-image banner, a pull-to-refresh layout and two two-column grids of
 * tables taken from HomeViewModel.tableInfos. Both view models come from the host activity's
 * ViewModelProvider, so their state is shared with anything else scoped to that activity. The bar
 * for the unfinished item depends on two LiveData values, MainViewModel.showUnfinished and
 * HomeViewModel.showStatusLayout, and each observer reads the other's current value. Each grid
 * shows at most four entries, and a "more" link opens TablesActivity with the matching type.
 */
package com.gardatra.depressiondetection.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.FragmentHomeBinding
import com.gardatra.depressiondetection.databinding.ItemOtherTableBinding
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.main.MainViewModel
import com.gardatra.depressiondetection.main.detail.TableDetailActivity
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class HomeFragment : Fragment() {

    lateinit var binding: FragmentHomeBinding
    lateinit var viewModel: HomeViewModel
    private lateinit var activityViewModel: MainViewModel

    // Maximum number of tables shown per section before "more" appears
    private val threshold = 4

    /**
     * Runs on every resume, not only on the first one, so the last unfinished item is looked up
     * again each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        io {
            activityViewModel.getLastUnFinished()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Scoped to requireActivity() rather than to this fragment, so the same HomeViewModel
        // instance survives this fragment's view being recreated.
        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.viewModel = viewModel
        // Ties data-binding LiveData updates to the view lifecycle, so bound expressions stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Must come after both view models are assigned, because the observers registered in
        // initView use them.
        initView()
        return binding.root
    }

    private fun initView() {
        initBanner()
        initRefreshLayout()
        initRecyclerView()
        viewModel.status.observe(viewLifecycleOwner) {
            binding.statusLayout.showViewByStatus(it)
        }
        activityViewModel.showUnfinished.observe(viewLifecycleOwner) {
            // Shown only when an unfinished item exists and the status layout is hidden. For
            // example, showUnfinished true and showStatusLayout false gives a visible bar. The
            // `!!` requires showStatusLayout to already hold a value.
            binding.llUnfinished.isVisible = it && viewModel.showStatusLayout.value!!.not()
        }
        viewModel.showStatusLayout.observe(viewLifecycleOwner) {
            // Mirrors the rule at the other observer, so the bar is correct whichever of the two
            // values changes last.
            binding.llUnfinished.isVisible = it.not() && activityViewModel.showUnfinished.value!!
        }
        binding.ivClose.onClick(lifecycleScope = lifecycleScope) {
            // Only clears the shared flag; the showUnfinished observer above then hides the bar.
            activityViewModel.showUnfinished.value = false
        }
        binding.btToTest.onClick(lifecycleScope = lifecycleScope) {
            AppViewModel.get().toPage(2)
        }
        binding.statusLayout.setOnErrorClickListener {
            io { viewModel.refresh() }
        }
        binding.tvOtherMore.onClick(lifecycleScope = lifecycleScope) {
            TablesActivity.launch(requireContext(), 2)
        }
        binding.tvSelfMore.onClick(lifecycleScope = lifecycleScope) {
            TablesActivity.launch(requireContext(), 1)
        }
    }

    private fun initBanner() {

        // Holds exactly one drawable, chosen by whether the current user is an organisation user.
        val list = listOf(
            if (UserProfileManager.isOrgUser())
                R.drawable.ic_banner2
            else
                R.drawable.ic_banner
        )
        val adapter = object : BannerImageAdapter<Int>(list) {

            override fun onBindView(
                holder: BannerImageHolder,
                data: Int?,
                position: Int,
                size: Int
            ) {
                Glide.with(this@HomeFragment)
                    .load(data)
                    .into(holder.imageView)
                holder.itemView.onClick(lifecycleScope = lifecycleScope) {
                    // Organisation users get a banner whose click does nothing; only other users
                    // open DiscountActivity.
                    if (UserProfileManager.isOrgUser().not()) {
                        DiscountActivity.launch(requireContext())
                    }
                }
            }

        }
        binding.banner
            .setAdapter(adapter)
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(RectangleIndicator(requireContext()))

    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener {
            ui {
                // waitIO blocks the ui coroutine until refresh finishes, so the spinner is cleared
                // only after the data has been reloaded.
                waitIO {
                    viewModel.refresh()
                }
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun initRecyclerView() {

        // Both adapters use the same item layout and click action; they differ only in card colour
        // and title text. isSameWith decides whether two entries are the same item.
        val adapter1 = SimpleAdapter<TableInfo, ItemOtherTableBinding>(
            itemCallback = { oldItem, newItem -> oldItem.isSameWith(newItem) },
            itemLayoutId = R.layout.item_other_table,
            onClick = { _, item ->
                TableDetailActivity.launch(requireContext(), item.code, true)
            },
            onBind = { item, binding ->
                binding.card.setCardBackgroundColor(getColor(R.color.bg_other_table))
                binding.tvTitle.text = getString(R.string.other_tab)
                binding.tvName.text = item.name
            }
        )
        binding.rvOther.apply {
            adapter = adapter1
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(TableItemDecoration())
        }

        val adapter2 = SimpleAdapter<TableInfo, ItemOtherTableBinding>(
            itemCallback = { oldItem, newItem -> oldItem.isSameWith(newItem) },
            itemLayoutId = R.layout.item_other_table,
            onClick = { _, item ->
                TableDetailActivity.launch(requireContext(), item.code, true)
            },
            onBind = { item, binding ->
                binding.card.setCardBackgroundColor(getColor(R.color.bg_self_table))
                binding.tvTitle.text = getString(R.string.self_tab)
                binding.tvName.text = item.name
            }
        )
        binding.rvSelf.apply {
            adapter = adapter2
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(TableItemDecoration())
        }

        viewModel.tableInfos.observe(viewLifecycleOwner) {

            // Type 2 fills the "other" grid and type 1 fills the "self" grid. Tables of any other
            // type appear in neither grid.
            val list1 = it.filter { t -> t.type == 2 }
            adapter1.update(list1.take(threshold))
            binding.titleOther.isVisible = list1.isNotEmpty()
            binding.rvOther.isVisible = list1.isNotEmpty()
            // With threshold 4: six type-2 tables show four cards plus "more"; three show three
            // cards and no "more"; none hide the title and the grid entirely.
            binding.tvOtherMore.isVisible = list1.size > threshold

            val list2 = it.filter { t -> t.type == 1 }
            adapter2.update(list2.take(threshold))
            binding.titleSelf.isVisible = list2.isNotEmpty()
            binding.rvSelf.isVisible = list2.isNotEmpty()
            binding.tvSelfMore.isVisible = list2.size > threshold


        }

    }

}
