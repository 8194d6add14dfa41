/*
 * Shows a chat-style list of XiaoYuBean rows in a RecyclerView. update() installs a new list,
 * getItemViewType() reads each bean's type() to pick one of six holder classes, and
 * onBindViewHolder() passes the bean to that holder's bind(). Each holder calls super.bind first,
 * then returns early if the bean is not its own subclass, so a mismatched bean leaves the row's
 * views as they were. Taps inside rows on the micro icon, a recommended table or the trait card
 * are reported only through the Listener given to the constructor.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerSimpleBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionLoadingBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuRecommendBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuTezhiBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuTimeBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClickInActivity

class XiaoYuAdapter(
    var items: MutableList<XiaoYuBean>? = null,
    val listener: Listener
) : RecyclerView.Adapter<XiaoYuAdapter.BaseVh>() {
    // Replaces the list; an empty adapter is filled directly, otherwise changes are diffed.
    fun update(_items: List<XiaoYuBean>?) {
        // The previous list is captured before items is reassigned, so the diff callback below
        // still compares against it.
        val oldItems = items

        // A null argument is ignored and the current rows stay; an empty list instead clears them
        // through the diff.
        if (_items == null) return

        // With no previous rows there is nothing to diff, so the whole new list is announced as
        // one insertion; for example, three beans give notifyItemRangeInserted(0, 3).
        if (oldItems.isNullOrEmpty()) {
            // toMutableList makes a new list, so later edits to the caller's list do not reach the
            // adapter without a notification.
            items = _items.toMutableList()
            notifyItemRangeInserted(0, _items.size)
            return
        } else {
            // The diff is computed on the calling thread, before items is replaced.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = _items.size

                // Both callbacks use isSame, so an item matched as the same is also treated as
                // unchanged and never gets a change notification; an answer whose text changes
                // shows up as a removal plus an insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldItems[oldItemPosition].isSame(_items[newItemPosition])

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldItems[oldItemPosition].isSame(_items[newItemPosition])
            })
            // items must be replaced before dispatching, because the notifications make
            // RecyclerView read the count and bind positions from the new list.
            items = _items.toMutableList()
            diffResult.dispatchUpdatesTo(this@XiaoYuAdapter)
        }
    }

    /**
     * Base for the six row holders; each subclass calls super.bind first and then checks the
     * bean's subclass, which also smart-casts it.
     */
    abstract inner class BaseVh(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var bean: XiaoYuBean? = null

        open fun bind(bean: XiaoYuBean) {
            this.bean = bean
        }
    }

    inner class XiaoYuLoadingVh(private val binding: ItemXiaoyuQuestionLoadingBinding) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuQuestionLoadingBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)

            // Loading rows carry no data, so only the indicator drawable is loaded into the image
            // view.
            if (bean !is XiaoYuLoading) return

            Glide.with(binding.imageView)
                .load(R.drawable.ic_xiaoyu_loading)
                .into(binding.imageView)
        }
    }

    inner class XiaoYuQuestionVh(
        private val binding: ItemXiaoyuQuestionBinding
    ) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuQuestionBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuQuestion) return

            binding.tvTitle.text = bean.content
            // The title uses the accent color while answerState is DOING and black otherwise.
            binding.tvTitle.setTextColor(getColor(if (bean.answerState == XiaoYuState.DOING) R.color.colorAccent else R.color.black))

            // The micro icon is enabled only while readState is DOING; the enabled image goes
            // through Glide, and the disabled one is set directly.
            binding.ivMicro.isEnabled = bean.readState == XiaoYuState.DOING
            if (binding.ivMicro.isEnabled)
                Glide.with(binding.ivMicro)
                    .load(R.drawable.ic_xiaoyu_question_micro_enabled)
                    .into(binding.ivMicro)
            else
                binding.ivMicro.setImageResource(R.drawable.ic_xiaoyu_question_micro_disabled)
            // Tapping the icon asks the listener to stop playback; the handler is attached again
            // on every bind.
            binding.ivMicro.onClickInActivity {
                listener.stopPlay()
            }
        }
    }

    inner class XiaoYuAnswerVh(
        private val binding: ItemXiaoyuAnswerSimpleBinding
    ) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuAnswerSimpleBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuAnswer) return

            binding.tvTitle.text = bean.content
        }
    }

    inner class XiaoYuTimeVh(
        private val binding: ItemXiaoyuTimeBinding
    ) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuTimeBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)

            if (bean !is XiaoYuTime) return
            binding.tvTitle.text = bean.time
        }
    }

    inner class XiaoYuRecommendVh(
        private val binding: ItemXiaoyuRecommendBinding
    ) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuRecommendBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)

            if (bean !is XiaoYuRecommend) return

            binding.tvTitle.text = bean.recommendTables.recommendComment

            // Holders are recycled and table rows are added dynamically, so the old children are
            // removed first; otherwise rows from earlier binds would pile up.
            binding.llTables.removeAllViews()
            // Children are added in order; for example, three tables give table, divider, table,
            // divider, table, which is five views in all.
            bean.recommendTables.tables.forEachIndexed { index, info ->
                // A 1dp white divider between consecutive tables
                if (index > 0){
                    binding.llTables.addView(View(binding.root.context).apply {
                        setBackgroundColor(Color.WHITE)
                    }, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1f))
                }
                binding.llTables.addView(
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_xiaoyu_recommend_item, null).apply {
                            findViewById<TextView>(R.id.tvTitle).text = info.name
                            // Tapping a row reports that table's code to the listener.
                            onClickInActivity {
                                listener.onClickRecommend(info.code)
                            }
                        },
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    inner class XiaoYuTeZhiVh(private val binding: ItemXiaoyuTezhiBinding) :
        BaseVh(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(
            ItemXiaoyuTezhiBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)

            if (bean !is XiaoYuTeZhi) return

            // The whole trait card is clickable and calls seeTeZhi on the listener.
            binding.root.onClickInActivity {
                listener.seeTeZhi()
            }
        }
    }

    /**
     * The holder is chosen only from the type code given by getItemViewType; the bean is checked
     * again in each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVh {
        val inflater = LayoutInflater.from(parent.context)

        // Any unknown view type falls back to the trait holder
        return when (viewType) {
            XiaoYuBean.typeLoading -> XiaoYuLoadingVh(inflater, parent)
            XiaoYuBean.typeQuestion -> XiaoYuQuestionVh(inflater, parent)
            XiaoYuBean.typeAnswer -> XiaoYuAnswerVh(inflater, parent)
            XiaoYuBean.typeTime -> XiaoYuTimeVh(inflater, parent)
            XiaoYuBean.typeRecommend -> XiaoYuRecommendVh(inflater, parent)
            else -> XiaoYuTeZhiVh(inflater, parent)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows; the two methods below assume a list exists whenever
        // they are asked about a position.
        return if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return items!![position].type()
    }

    override fun onBindViewHolder(holder: BaseVh, position: Int) {
        holder.bind(items!![position])
    }

    /**
     * All three user actions from rows are forwarded to this single listener that the adapter
     * holds.
     */
    interface Listener {
        fun stopPlay()

        /**
         * tableCode is the code of the recommended table that was tapped.
         */
        fun onClickRecommend(tableCode: String)

        fun seeTeZhi()
    }
}
