/*
 * Binds paged XiaoYuRecord items into data-bound rows for a RecyclerView. Paging data comes in
 * through the PagingDataAdapter base, the given DiffUtil callback decides item identity and
 * content changes, and a tap on a row reports its position and record to the caller's lambda.
 */
package com.gardatra.depressiondetection.main.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemXiaoyuRecordBinding
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.XiaoYuRecord

class XiaoYuRecordAdapter(
    private val onItemClick: (position: Int, xiaoYuRecord: XiaoYuRecord) -> Unit,
    differCallback: DiffUtil.ItemCallback<XiaoYuRecord>
) : PagingDataAdapter<XiaoYuRecord, XiaoYuRecordViewHolder<ItemXiaoyuRecordBinding>>(
    differCallback
) {
    override fun onBindViewHolder(holder: XiaoYuRecordViewHolder<ItemXiaoyuRecordBinding>, position: Int) {
        // A null item is a placeholder that has not loaded yet, so the row is left unbound.
        val item = getItem(position) ?: return
        // The listener is replaced on each bind and captures the position and item as they were at
        // bind time.
        holder.binding.root.onClickInActivity {
            onItemClick.invoke(position,item)
        }
        item.run {
            holder.binding.run {
                // The title joins the localized session label with the record's sessionId,
                // separated by a colon.
                tvTitle.text = getString(R.string.session_id)+":$sessionId"
                action()
                tvButton.visibility = View.VISIBLE
                tvButton.text = action()
                tvDetail.text = item.detail()
            }
        }
    }

    /**
     * The row is inflated through DataBindingUtil so the holder exposes the generated binding for
     * item_xiaoyu_record.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): XiaoYuRecordViewHolder<ItemXiaoyuRecordBinding> {
        return XiaoYuRecordViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_xiaoyu_record,
                parent,
                false,
            )
        )
    }
}
