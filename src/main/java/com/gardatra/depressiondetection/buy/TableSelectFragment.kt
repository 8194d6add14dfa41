/*
 * Shows two lists of tables, third-party ("other") and self-run, loaded through the
 * activity-shared TableBuyViewModel, and lets the user toggle single tables, toggle a whole list
 * and toggle a camera option. Each row's selection is the selected flag on its TableSelectInfo, so
 * a toggle changes that flag and then calls notifyItemChanged to redraw the row.
 * isOtherAllSelected and isSelfAllSelected drive the select-all icons, and row clicks keep them in
 * step. The button moves on only when some table is selected.
 */
package com.gardatra.depressiondetection.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.FragmentTableSelectBinding
import com.gardatra.depressiondetection.databinding.ItemTableSelectBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDimen
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.toFixedString
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.main.detail.TableDetailActivity

class TableSelectFragment : Fragment() {

    lateinit var viewModel: TableBuyViewModel

    /**
     * Both adapters are assigned only after waitIO returns in initView, so touching them before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var otherAdapter: SimpleAdapter<TableSelectInfo, ItemTableSelectBinding>

    lateinit var selfAdapter: SimpleAdapter<TableSelectInfo, ItemTableSelectBinding>

    private lateinit var binding: FragmentTableSelectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTableSelectBinding.inflate(inflater)

        // Scoped to the activity, so every caller using requireActivity() as owner gets this same
        // instance, with its lists and LiveData outliving this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[TableBuyViewModel::class.java]

        // initView is a suspend function because of waitIO, so it runs inside the ui block.
        ui {
            initView()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set back to 0 on every resume, including the return from TableDetailActivity.
        viewModel.currentPageIndex.value = 0
    }

    private suspend fun initView() {
        binding.ivOpenCamera.onClickInActivity {
            // The !! requires isOpenCamera to already hold a value; this only flips the LiveData,
            // and the observer below updates the icon and aiEvalCamEnabled.
            viewModel.isOpenCamera.value = !viewModel.isOpenCamera.value!!
        }

        viewModel.isOpenCamera.observe(viewLifecycleOwner) {
            binding.ivOpenCamera.setImageResource(if (it) R.drawable.ic_selected_2 else R.drawable.ic_unselected)
            viewModel.aiEvalCamEnabled = it
        }

        // Waits for getTableInfos so that otherTableInfos and selfTableInfos are read only after
        // loading.
        waitIO { viewModel.getTableInfos() }

        //第三方整桌
        val otherTableInfos = viewModel.otherTableInfos
        // A row click flips that item's flag and redraws only that row. Deselecting any row clears
        // isOtherAllSelected, and selecting sets it true only once every row is selected. For
        // example, with 3 rows and 2 selected, selecting the third sets it true, and deselecting
        // any row then sets it false.
        otherAdapter = SimpleAdapter(
            data = otherTableInfos,
            onItemClick = { position, _ ->
                otherTableInfos[position].selected = !otherTableInfos[position].selected
                otherAdapter.notifyItemChanged(position)
                if (!otherTableInfos[position].selected) {
                    viewModel.isOtherAllSelected.value = false
                } else if (otherTableInfos.all { it.selected }) {
                    viewModel.isOtherAllSelected.value = true
                }
            },
            areItemsSame = { o, n -> o.isSameWith(n) },
            itemLayoutId = R.layout.item_table_select,
            onBind = { item, vb ->
                vb.card.setCardBackgroundColor(getColor(R.color.bg_other_table))
                vb.card.cardElevation =
                    getDimen(if (item.selected) R.dimen.selectedCardElevation else R.dimen.defaultCardElevation)
                vb.tvName.text = item.tableInfo.name
                vb.tvDetail.setTextColor(getColor(R.color.bg_other_table))
                vb.tvPrice.text = "¥ " + item.tableInfo.price.toFixedString(2)
                vb.ivSelected.setImageResource(if (item.selected) R.drawable.ic_selected_2 else R.drawable.ic_unselected)

                vb.tvDetail.onClickInActivity {
                    TableDetailActivity.launch(requireContext(), item.tableInfo.code, false)
                }
            },
        )

        // The cast below assumes the default SimpleItemAnimator; change animations are off so each
        // toggle rebinds the card in place without a cross-fade.
        binding.rvOther.apply {
            adapter = otherAdapter
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.ivOtherAllSelect.onClickInActivity {
            // If the list is not marked all-selected, every unselected row is selected; otherwise
            // every selected row is cleared. Only rows whose flag changes are notified. For
            // example, with 2 of 3 selected and the flag false, one row is set and redrawn, and
            // the flag then becomes true.
            if (!viewModel.isOtherAllSelected.value!!) {
                otherTableInfos.forEachIndexed { index, tableSelectInfo ->
                    if (!tableSelectInfo.selected) {
                        tableSelectInfo.selected = true
                        otherAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                otherTableInfos.forEachIndexed { index, tableSelectInfo ->
                    if (tableSelectInfo.selected) {
                        tableSelectInfo.selected = false
                        otherAdapter.notifyItemChanged(index)
                    }
                }
            }
            // The flag is flipped only after the loop, and the observer below then swaps the icon.
            viewModel.isOtherAllSelected.value = !viewModel.isOtherAllSelected.value!!
        }

        viewModel.isOtherAllSelected.observe(viewLifecycleOwner) {
            binding.ivOtherAllSelect.setImageResource(if (it) R.drawable.ic_selected_2 else R.drawable.ic_unselected)
        }


        //自营整桌
        val selfTableInfos = viewModel.selfTableInfos
        // Works the same way as the other list but uses its own color and isSelfAllSelected, and
        // it also logs after each click whether every row is selected.
        selfAdapter = SimpleAdapter(
            data = selfTableInfos,
            onItemClick = { position, _ ->
                selfTableInfos[position].selected = !selfTableInfos[position].selected
                selfAdapter.notifyItemChanged(position)
                if (!selfTableInfos[position].selected) {
                    viewModel.isSelfAllSelected.value = false
                } else if (selfTableInfos.all { it.selected }) {
                    viewModel.isSelfAllSelected.value = true
                }
                LogUtils.e(selfTableInfos.all { it.selected })
            },
            areItemsSame = { o, n -> o.isSameWith(n) },
            itemLayoutId = R.layout.item_table_select,
            onBind = { item, vb ->
                vb.card.setCardBackgroundColor(getColor(R.color.bg_self_table))
                vb.card.cardElevation =
                    getDimen(if (item.selected) R.dimen.selectedCardElevation else R.dimen.defaultCardElevation)
                vb.tvName.text = item.tableInfo.name
                vb.tvDetail.setTextColor(getColor(R.color.bg_self_table))
                vb.tvPrice.text = "¥ " + item.tableInfo.price.toFixedString(2)
                vb.ivSelected.setImageResource(if (item.selected) R.drawable.ic_selected_2 else R.drawable.ic_unselected)
                vb.tvDetail.onClickInActivity {
                    TableDetailActivity.launch(requireContext(), item.tableInfo.code, false)
                }
            },
        )


        binding.rvSelf.apply {
            adapter = selfAdapter
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Same select-all logic as the other list, applied to selfTableInfos and
        // isSelfAllSelected.
        binding.ivSelfAllSelect.onClickInActivity {
            if (!viewModel.isSelfAllSelected.value!!) {
                selfTableInfos.forEachIndexed { index, tableSelectInfo ->
                    if (!tableSelectInfo.selected) {
                        tableSelectInfo.selected = true
                        selfAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                selfTableInfos.forEachIndexed { index, tableSelectInfo ->
                    if (tableSelectInfo.selected) {
                        tableSelectInfo.selected = false
                        selfAdapter.notifyItemChanged(index)
                    }
                }
            }
            viewModel.isSelfAllSelected.value = !viewModel.isSelfAllSelected.value!!
        }

        viewModel.isSelfAllSelected.observe(viewLifecycleOwner) {
            binding.ivSelfAllSelect.setImageResource(if (it) R.drawable.ic_selected_2 else R.drawable.ic_unselected)
        }


        // Nothing happens unless at least one entry in allTableInfos is selected. The cast
        // requires the host activity to be a TableBuyActivity, or it throws ClassCastException.
        binding.button.onClick(scope = lifecycleScope) {
            if (viewModel.allTableInfos.any { it.selected }) {
                (requireActivity() as TableBuyActivity).toOrderDetailPage()
            }
        }
    }

}
