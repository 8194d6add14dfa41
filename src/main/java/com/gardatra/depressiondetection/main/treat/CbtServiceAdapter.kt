/*
 * Binds paged CBT service orders to rows that show duration, order id, payment method, opening
 * time and expiry. Each text joins a string resource label with the order's value. Item identity
 * and content checks come from the DiffUtil callback the caller supplies.
 */
package com.gardatra.depressiondetection.main.treat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemCbtOrderRecordBinding
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.model.entity.CbtOrder

class CbtServiceAdapter(differCallback: DiffUtil.ItemCallback<CbtOrder>) : PagingDataAdapter<CbtOrder, CbtOrderViewHolder<ItemCbtOrderRecordBinding>>(differCallback){

    override fun onBindViewHolder(holder: CbtOrderViewHolder<ItemCbtOrderRecordBinding>, position: Int) {
        // getItem yields null for a placeholder that is not loaded yet. Such a row is not rebound
        // and keeps whatever text it showed before.
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.tvDuration.text = "${item.duration}个月"
        binding.tvId.text = getString(R.string.order_id) + ": " + item.orderId
        binding.tvPayMethod.text = getString(R.string.pay_method) + ": " + item.payMethod()
        binding.tvBuyTime.text = getString(R.string.open_time) + ": " + item.paidAt()
        binding.tvEndTime.text = getString(R.string.valid_until) +": " + item.endTime()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CbtOrderViewHolder<ItemCbtOrderRecordBinding> {
        val binding = ItemCbtOrderRecordBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return CbtOrderViewHolder(binding)
    }
}
