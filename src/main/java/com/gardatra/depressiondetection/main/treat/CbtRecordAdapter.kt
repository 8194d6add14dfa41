/*
 * Binds paged CbtRecord rows to item_cbt_record. Each row shows a title, a status label with its
 * drawable, the time and the thought text. The continue and detail taps go to the constructor
 * callbacks together with the bound position. The continue button appears only when the record's
 * status is in CbtRecord.statusOnTreats and cbtServiceStatus equals "activated". Long thought text
 * collapses to three lines with an expand/stow toggle. The toggle's state is a local of each bind,
 * so a rebound row always starts collapsed.
 */
package com.gardatra.depressiondetection.main.treat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemCbtRecordBinding
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.CbtRecord

class CbtRecordAdapter(
    private val cbtServiceStatus: String?,
    private val onClickContinue: (Int, CbtRecord) -> Unit,
    private val onClickDetail: (Int, CbtRecord) -> Unit,
    differCallback: DiffUtil.ItemCallback<CbtRecord>,
) : PagingDataAdapter<CbtRecord, CbtRecordViewHolder<ItemCbtRecordBinding>>(differCallback) {

    override fun onBindViewHolder(holder: CbtRecordViewHolder<ItemCbtRecordBinding>, position: Int) {
        // With placeholders enabled, Paging returns null for rows not yet loaded. Such a holder
        // keeps whatever it showed before.
        val item = getItem(position) ?: return
        with(holder.binding) {
            tvTitle.text = item.thinkingTrap
            // 设置记录状态label
            tvStep.text = item.step()
            tvStep.background = getDrawable(item.drawableId())
            // CBT服务记录可以继续
            val isContinue = CbtRecord.statusOnTreats.contains(item.status)
            // 记录的状态可以继续/服务包状态可用
            tvGoOn.visibility =
                if (isContinue && cbtServiceStatus == "activated") View.VISIBLE else View.GONE
            // 设置时间label
            tvTime.text = "${getString(R.string.time)}: ${item.timeStr()}"
            tvThinking.text = "${getString(R.string.thought)}: ${item.content}"
            // 继续事件
            tvGoOn.onClickInActivity {
                // This passes the position captured at bind time, not one re-read when the tap
                // happens.
                onClickContinue.invoke(position, item)
            }
            // 查看详情
            tvDetail.onClickInActivity {
                onClickDetail.invoke(position, item)
            }
            // 展开/收起
            var isExpand = false
            // The limit is lifted first so that lineCount counts the full text. Otherwise a
            // three-line limit left from a previous bind of this recycled holder would cap it.
            tvThinking.maxLines = Int.MAX_VALUE
            // 等待布局参数设置完成
            tvThinking.post {
                // post runs after layout, when lineCount is known. For example, five wrapped lines
                // show the toggle and clamp the text to three. Two lines hide the toggle with
                // INVISIBLE, which keeps its space.
                if (tvThinking.lineCount > 3) {
                    tvExpand.visibility = View.VISIBLE
                    tvThinking.maxLines = if (isExpand) Int.MAX_VALUE else 3
                } else {
                    tvExpand.visibility = View.INVISIBLE
                }
            }
            // isExpand is always false at this point, so the label starts as expand.
            tvExpand.text = if (isExpand) getString(R.string.stow) else getString(R.string.expand)
            // 展开事件
            tvExpand.onClickInActivity {
                // This flips the flag captured by this bind's listeners. The post block above has
                // already run with the collapsed value.
                isExpand = !isExpand
                // 修改显示行数
                tvThinking.maxLines = if (isExpand) Int.MAX_VALUE else 3
                // 修改label
                tvExpand.text = if (isExpand) getString(R.string.stow) else getString(R.string.expand)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): CbtRecordViewHolder<ItemCbtRecordBinding> {
        val binding = DataBindingUtil.inflate<ItemCbtRecordBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_cbt_record,
            parent,
            false
        )
        // The view holder only wraps the binding, and onBindViewHolder fills it later.
        return CbtRecordViewHolder(binding)
    }
}
