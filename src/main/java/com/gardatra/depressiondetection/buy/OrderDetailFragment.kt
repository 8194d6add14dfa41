/*
 * Shows an order summary for the tables chosen earlier in the activity-scoped TableBuyViewModel.
 * It gathers the selected entries of otherTableInfos, then selfTableInfos, into one list. Each row
 * is colored by table type and shows its name and price, and the header shows the count, total,
 * charged amount and discount. On resume it sets the shared currentPageIndex to 1, and its pay
 * button asks the hosting TableBuyActivity to open the payment page.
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

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.FragmentOrderDetailBinding
import com.gardatra.depressiondetection.databinding.ItemOrderDetailBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.toFixedString
import com.gardatra.depressiondetection.model.entity.UserProfileManager

import kotlin.math.max
import kotlin.math.min

class OrderDetailFragment : Fragment() {

    private lateinit var binding: FragmentOrderDetailBinding
    private lateinit var viewModel: TableBuyViewModel
    private lateinit var adapter: SimpleAdapter<TableSelectInfo, ItemOrderDetailBinding>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderDetailBinding.inflate(inflater)
        // Scoping to the activity lets this fragment read the selections made by other pages of
        // the same TableBuyActivity.
        viewModel = ViewModelProvider(requireActivity()).get(TableBuyViewModel::class.java)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.currentPageIndex.value = 1
    }

    private fun initView() {

        // The list is built once when the view is created, so later changes to the selections
        // appear only after the view is recreated.
        val data = buildList<TableSelectInfo> {
            addAll(viewModel.otherTableInfos.filter { it.selected })
            addAll(viewModel.selfTableInfos.filter { it.selected })
        }.toMutableList()

        adapter = SimpleAdapter(
            data,
            null,
            { oldItem, newItem -> oldItem.isSameWith(newItem) },
            R.layout.item_order_detail,
            { item, binding ->
                binding.card.setCardBackgroundColor(
                    (when (item.tableInfo.type) {
                        // Type 2 gets the other-table background; every other type value falls
                        // through to the self-table color.
                        2 -> {
                            getColor(R.color.bg_other_table)
                        }
                        else -> {
                            getColor(R.color.bg_self_table)
                        }
                    })
                )
                binding.tvName.text = item.tableInfo.name
                binding.tvPrice.text = "¥ ${item.tableInfo.price.toFixedString(2)}"
            })

        binding.rvOrders.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(OrderDetailItemDecoration())
        }
        binding.tvNumber.text = data.size.toString()
        // Summed as Double and then narrowed to Float; an empty list gives a total of 0, and
        // therefore a charge and discount of 0.
        var totalSum = 0.0
        for (tableSelectInfo in data) {
            totalSum += tableSelectInfo.tableInfo.price
        }
        val total = totalSum.toFloat()
        binding.tvTotal.text = "¥${total.toFixedString(2)}"
        // Non-organization users pay at most 0.99
        var final_value = min(0.99f, total)
        // Organization users are charged the full total instead of the capped amount.
        if (UserProfileManager.isOrgUser()) {
            final_value = total
        }
        binding.tvMoney.text = "¥${final_value.toFixedString(2)}"
        binding.button.text =
            "${getString(R.string.comfirm_pay)} (¥${final_value.toFixedString(2)})"
        // Example: a total of 3.5 charges a non-org user 0.99 with a discount of 2.51, while an
        // org user pays 3.5 with a discount of 0.
        val discount = max(total - final_value, 0f)
        binding.tvDiscount.text = "- ¥${discount.toFixedString(2)}"
        binding.button.onClick(lifecycleScope) {
            (requireActivity() as TableBuyActivity).toOrderPayPage()
        }
    }
}
