/*
 * Drives a chat-style RecyclerView. update() swaps in a new list of XiaoYuBean items, either by a
 * plain range insert when nothing is shown yet or by a DiffUtil pass. Each item's type() then
 * picks one of fourteen holder classes in onCreateViewHolder. Every holder is an inner class so
 * its bind() can reach the shared listener, and bind() stores the bean through BaseVh before
 * returning early if the bean is not the subclass it expects. Holders that build child views clear
 * their container first because holders are recycled. User actions such as mic taps, radio
 * answers, chart taps and recommendation taps leave only through Listener.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerSimpleBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerTitleContentBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerTitleContentMultiBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartToceaBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTodkBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTopdBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionExampleBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionLoadingBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionRadioBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionReadableBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuQuestionUnreadableBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuRecommendBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuTimeBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.widget.ChartBubbleLayout
import kotlin.math.max

/**
 * Holds the displayed list as a nullable mutable list, and null and empty both show nothing. items
 * is a public var, but within this class only update() notifies RecyclerView of a change.
 */
class XiaoYuAdapter(
    var items: MutableList<XiaoYuBean>? = null,
    val listener: Listener
) :
    RecyclerView.Adapter<XiaoYuAdapter.BaseVh>() {

    /**
     * Replaces the shown list, and a null argument is ignored, so this cannot clear the list. When
     * the current list is null or empty it copies newItems and reports them all as inserted at 0.
     * Otherwise DiffUtil compares the old and new lists and dispatches the inserts, removals and
     * moves. Example: old [A,B] and new [A,C,B], where C is isSame with neither, gives one insert
     * at position 1.
     */
    fun update(newItems: List<XiaoYuBean>?) {
        if (newItems == null) return
        if (items.isNullOrEmpty()) {
            items = newItems.toMutableList()
            notifyItemRangeInserted(0, newItems.size)
        } else {
            // calculateDiff runs while items still points at the old list, because the callbacks
            // read items!! as the old side. Assigning the new list first would compare the new
            // list with itself and report no change.
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return items!!.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                // isSame decides both identity and content. A matching pair therefore counts as
                // unchanged and is not rebound by the diff, and a non-matching pair is treated as
                // a removal plus an insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items!![oldItemPosition].isSame(newItems[newItemPosition])
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items!![oldItemPosition].isSame(newItems[newItemPosition])
                }
            })
            // The new list is installed before dispatchUpdatesTo, so the binds triggered by the
            // dispatched notifications read from the new list. toMutableList builds a separate
            // list, so later edits to the caller's list are not seen here.
            items = newItems.toMutableList()
            result.dispatchUpdatesTo(this)
        }

    }

    /**
     * Maps the view type to a holder, and any value outside 0 to 12 falls through to
     * XiaoYuRecommendVh. A bean's type() must match the holder it lands on, otherwise that
     * holder's bind() finds the wrong class and leaves the row unfilled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVh {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> XiaoYuLoadingVh(inflater, parent)
            1 -> XiaoYuHintReadableVh(inflater, parent)
            2 -> XiaoYuQuestionReadableVh(inflater, parent)
            3 -> XiaoYuQuestionUnReadableVh(inflater, parent)
            4 -> XiaoYuQuestionExampleVh(inflater, parent)
            5 -> XiaoYuQuestionRadioVh(inflater, parent)
            6 -> XiaoYuAnswerSimpleVh(inflater, parent)
            7 -> XiaoYuAnswerTitleContentVh(inflater, parent)
            8 -> XiaoYuAnswerTitleContentMultiVh(inflater, parent)
            9 -> XiaoYuChartTopdVh(inflater, parent)
            10 -> XiaoYuChartTodkVh(inflater, parent)
            11 -> XiaoYuChartToceaVh(inflater, parent)
            12 -> XiaoYuTimeVh(inflater, parent)
            else -> XiaoYuRecommendVh(inflater, parent)
        }
    }

    /**
     * Null counts as zero items. This is what lets getItemViewType and onBindViewHolder use
     * items!!, because RecyclerView asks only for positions below this count.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's own type() is the only source of the view type used by onCreateViewHolder.
        return items!![position].type()
    }

    override fun onBindViewHolder(holder: BaseVh, position: Int) {
        holder.bind(items!![position])
    }

    abstract inner class BaseVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var bean: XiaoYuBean? = null

        @CallSuper
        open fun bind(bean: XiaoYuBean) {
            this.bean = bean
        }
    }

    inner class XiaoYuLoadingVh(private val binding: ItemXiaoyuQuestionLoadingBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionLoadingBinding.inflate(inflater, parent, false))

        /**
         * Loads the loading drawable through Glide only for XiaoYuLoading beans, and any other
         * bean leaves the view as it was.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuLoading) return
            Glide.with(binding.imageView).load(R.drawable.ic_xiaoyu_loading)
                .into(binding.imageView)
        }
    }

    inner class XiaoYuHintReadableVh(private val binding: ItemXiaoyuQuestionReadableBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionReadableBinding.inflate(inflater, parent, false))

        /**
         * Same layout and rules as XiaoYuQuestionReadableVh, but for XiaoYuHintReadable beans. The
         * text is accent-coloured on the read bubble while not done(), and dark on grey
         * afterwards. The mic is enabled only while readState is DOING.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuHintReadable) return
            with(binding) {
                tvTitle.text = bean.content
                tvTitle.setTextColor(
                    if (!bean.done()) getColor(
                        R.color.colorAccent
                    ) else getColor(R.color.textDark)
                )
                bubbleLayout.bubbleColor = (
                    if (!bean.done()) getColor(
                        R.color.xiaoYuReadBg
                    ) else getColor(R.color.bg_bubble_grey)
                )
                ivMicro.isEnabled = bean.readState == XiaoYuState.DOING
                if (ivMicro.isEnabled) {
                    Glide.with(binding.ivMicro).load(R.drawable.ic_xiaoyu_question_micro_enabled)
                        .into(binding.ivMicro)
                } else {
                    binding.ivMicro.setImageResource(R.drawable.ic_xiaoyu_question_micro_disabled)
                }
                // The handler ignores the bean and only asks the listener to stopPlay.
                ivMicro.onClickInActivity {
                    listener.stopPlay()
                }
            }
        }
    }

    inner class XiaoYuQuestionReadableVh(private val binding: ItemXiaoyuQuestionReadableBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionReadableBinding.inflate(inflater, parent, false))

        /**
         * Colour follows done(). While the question is not done, the title uses colorAccent on the
         * xiaoYuReadBg bubble, and after that it uses textDark on bg_bubble_grey.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuQuestionReadable) return
            with(binding) {
                tvTitle.text = bean.content
                tvTitle.setTextColor(
                    if (!bean.done()) getColor(
                        R.color.colorAccent
                    ) else getColor(R.color.textDark)
                )
                bubbleLayout.bubbleColor = (
                    if (!bean.done()) getColor(
                        R.color.xiaoYuReadBg
                    ) else getColor(R.color.bg_bubble_grey)
                )
                // The mic counts as active only while readState is DOING. Every other state
                // disables it and shows the static disabled drawable instead of the Glide-loaded
                // enabled one.
                ivMicro.isEnabled = bean.readState == XiaoYuState.DOING
                if (ivMicro.isEnabled) {
                    Glide.with(binding.ivMicro).load(R.drawable.ic_xiaoyu_question_micro_enabled)
                        .into(binding.ivMicro)
                } else {
                    binding.ivMicro.setImageResource(R.drawable.ic_xiaoyu_question_micro_disabled)
                }
                ivMicro.onClickInActivity {
                    listener.stopPlay()
                }
            }
        }
    }

    inner class XiaoYuQuestionUnReadableVh(private val binding: ItemXiaoyuQuestionUnreadableBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionUnreadableBinding.inflate(inflater, parent, false))

        /**
         * Only the text is set, so this row has no mic and no state colouring.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuQuestionUnReadable) return
            with(binding) {
                tvTitle.text = bean.content
            }
        }
    }

    inner class XiaoYuQuestionExampleVh(private val binding: ItemXiaoyuQuestionExampleBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionExampleBinding.inflate(inflater, parent, false))

        /**
         * Shows the example in the xiaoYuExample colour only while answerState is DOING, and every
         * other state shows it black.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuQuestionExample) return
            with(binding) {
                tvTitle.text = bean.content
                tvTitle.setTextColor(
                    if (bean.answerState == XiaoYuState.DOING) getColor(
                        R.color.xiaoYuExample
                    ) else getColor(
                        R.color.black
                    )
                )
            }
        }
    }

    inner class XiaoYuQuestionRadioVh(private val binding: ItemXiaoyuQuestionRadioBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuQuestionRadioBinding.inflate(inflater, parent, false))

        /**
         * Rebuilds the choice widget on each bind. Old children are removed first so that a
         * recycled holder does not stack widgets from earlier rows.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuQuestionRadio) return
            with(binding) {
                // interceptTouch starts true only when answerState is FINISH, and the option
                // callback below also sets it true once an option is picked.
                bubbleLayout.interceptTouch = bean.answerState == XiaoYuState.FINISH
                binding.bubbleLayout.removeAllViews()
                bubbleLayout.addView(
                    SingleChoiceWidget(
                        binding.root.context,
                        bean.question
                    ) { option, view ->
                        binding.bubbleLayout.interceptTouch = true
                        // Only the radio-column-2 style looks at requiredComment. An option that
                        // needs a comment opens a text dialog titled with commentHint (empty when
                        // null), limited to 100 characters, and stores the entered text in
                        // option.comment, and this branch does not call afterAnswerQues. Every
                        // other option or style calls afterAnswerQues straight away.
                        if (bean.question.form?.style == "radio-column-2") {
                            if (option.requiredComment) {
                                listener.showTextFieldDialog(option.commentHint?:"", 100) {
                                    option.comment = it
                                }
                            } else {
                                listener.afterAnswerQues()
                            }
                        } else {
                            listener.afterAnswerQues()
                        }
                    },
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    inner class XiaoYuAnswerSimpleVh(private val binding: ItemXiaoyuAnswerSimpleBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuAnswerSimpleBinding.inflate(inflater, parent, false))

        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuAnswerSimple) return
            with(binding) {
                tvTitle.text = bean.content
            }
        }
    }

    inner class XiaoYuAnswerTitleContentVh(private val binding: ItemXiaoyuAnswerTitleContentBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(
                    ItemXiaoyuAnswerTitleContentBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

        /**
         * Writes the title and body of a single XiaoYuAnswerTitleContent. The log line runs on
         * every bind, before the type check.
         */
        override fun bind(bean: XiaoYuBean) {
            LogUtils.e("bind titleContent")
            super.bind(bean)
            if (bean !is XiaoYuAnswerTitleContent) return
            with(binding) {
                tvTitle.text = bean.content.title
                tvContent.text = bean.content.content
            }
        }
    }

    inner class XiaoYuAnswerTitleContentMultiVh(private val binding: ItemXiaoyuAnswerTitleContentMultiBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(
                    ItemXiaoyuAnswerTitleContentMultiBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

        /**
         * Builds one piece per entry in contents, with a 12dp divider before every piece except
         * the first. Three entries therefore give five children: piece, divider, piece, divider,
         * piece.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuAnswerTitleContentMulti) return
            with(binding) {
                llAnswers.removeAllViews()
                bean.contents.forEachIndexed { index, content ->
                    //添加间距
                    if (index > 0) {
                        // Inflating with a null parent discards the layout's own root params, so
                        // addView supplies the width and height explicitly.
                        llAnswers.addView(
                            LayoutInflater.from(binding.root.context)
                                .inflate(R.layout.item_xiaoyu_answer_divider, null),
                            LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(12f)
                        )
                    }
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_xiaoyu_answer_one_piece, null)
                        .apply {
                            findViewById<TextView>(R.id.tvTitle).text = content.title
                            // An empty title or empty content hides that TextView entirely with
                            // GONE, so a piece with only content takes no space for a title.
                            findViewById<TextView>(R.id.tvTitle).apply {
                                text = content.title
                                visibility = if (content.title.isEmpty()) View.GONE else View.VISIBLE
                            }
                            findViewById<TextView>(R.id.tvContent).apply {
                                text = content.content
                                visibility =
                                    if (content.content.isEmpty()) View.GONE else View.VISIBLE
                            }
                            llAnswers.addView(
                                this,
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        }
                }
            }
        }
    }

    inner class XiaoYuChartTopdVh(private val binding: ItemXiaoyuChartTopdBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuChartTopdBinding.inflate(inflater, parent, false))

        /**
         * Pairs the two evidence lists row by row. count is the longer length, and the shorter
         * side is padded with empty strings. For example, 3 old and 1 opposite entries give 3
         * rows, with an empty right column in rows 2 and 3 and 8dp dividers between the rows. With
         * both lists empty no row is added.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuChartTopd) return
            val topd = bean.chart
            with(binding) {
                // Tapping the chart hands the chart view itself to the listener, as the other two
                // chart holders also do.
                chart.onClickInActivity {
                    listener.onClickChart(chart)
                }
                tvOld.text = topd.thought
                tvOpposite.text = topd.oppositeThought
                tvConclusion.text = topd.newThought
                llList.removeAllViews()
                val count =
                    max(topd.oldThoughtEvidence.size, topd.oppositeThoughtEvidence.size)
                if (count > 0) {
                    for (i in 0 until count) {
                        val left =
                            if (i < topd.oldThoughtEvidence.size) topd.oldThoughtEvidence[i] else ""
                        val right =
                            if (i < topd.oppositeThoughtEvidence.size) topd.oppositeThoughtEvidence[i] else ""
                        //添加间隔
                        if (i > 0) {
                            llList.addView(
                                LayoutInflater.from(binding.root.context)
                                    .inflate(R.layout.item_topd_evidence_divider, null),
                                LayoutParams.MATCH_PARENT,
                                SizeUtils.dp2px(8f)
                            )
                        }
                        LayoutInflater.from(binding.root.context)
                            .inflate(R.layout.item_topd_evidence, null)
                            .apply {
                                findViewById<TextView>(R.id.tvOld).text = left
                                findViewById<TextView>(R.id.tvOpposite).text = right
                                llList.addView(
                                    this,
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                            }
                    }
                }
            }
        }
    }

    inner class XiaoYuChartTodkVh(private val binding: ItemXiaoyuChartTodkBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuChartTodkBinding.inflate(inflater, parent, false))

        /**
         * Lists otherPossibilities in order, with each row showing its content and probability
         * text and 8dp dividers between rows. An empty list leaves llList empty after the clear.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuChartTodk) return
            val todk = bean.chart
            with(binding) {
                chart.onClickInActivity {
                    listener.onClickChart(chart)
                }
                tvOld.text = todk.thought
                tvNew.text = todk.newThought
                llList.removeAllViews()
                //添加可能性
                todk.otherPossibilities.forEachIndexed { index, posibility ->
                    //添加间隔
                    if (index > 0) {
                        llList.addView(
                            LayoutInflater.from(binding.root.context)
                                .inflate(R.layout.item_todk_possible_divider, null),
                            LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(8f)
                        )
                    }
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_todk_possible, null)
                        .apply {
                            findViewById<TextView>(R.id.tvName).text = posibility.content
                            findViewById<TextView>(R.id.tvPossible).text = posibility.probability
                            llList.addView(
                                this,
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        }
                }
            }
        }
    }

    inner class XiaoYuChartToceaVh(private val binding: ItemXiaoyuChartToceaBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuChartToceaBinding.inflate(inflater, parent, false))

        /**
         * Fills four fixed fields: the old thought and the new thought, each with its effect. No
         * rows are built here, so nothing needs clearing.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuChartTocea) return
            val tocea = bean.chart
            with(binding) {
                chart.onClickInActivity {
                    listener.onClickChart(chart)
                }
                tvOld.text = tocea.thought
                tvOldOpposite.text = tocea.effectOfOldThought
                tvNew.text = tocea.newThought
                tvNewOpposite.text = tocea.effectOfNewThought
            }
        }
    }

    inner class XiaoYuTimeVh(private val binding: ItemXiaoyuTimeBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuTimeBinding.inflate(inflater, parent, false))

        /**
         * Shows the time text as given, with no formatting done here.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuTime) return
            with(binding) {
                tvTitle.text = bean.time
            }
        }
    }

    inner class XiaoYuRecommendVh(private val binding: ItemXiaoyuRecommendBinding) :
        BaseVh(binding.root) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) :
                this(ItemXiaoyuRecommendBinding.inflate(inflater, parent, false))

        /**
         * Lists recommendTables.tables under recommendComment. Rows are separated by a 1dp white
         * View created in code rather than inflated.
         */
        override fun bind(bean: XiaoYuBean) {
            super.bind(bean)
            if (bean !is XiaoYuRecommend) return
            with(binding) {
                tvTitle.text = bean.recommendTables.recommendComment
                llTables.removeAllViews()
                bean.recommendTables.tables.forEachIndexed { index, tableInfo ->
                    //添加间隔
                    if (index > 0) {
                        llTables.addView(
                            View(binding.root.context).apply {
                                setBackgroundColor(Color.WHITE)
                            },
                            LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(1f)
                        )
                    }
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_xiaoyu_recommend_item, null)
                        .apply {
                            findViewById<TextView>(R.id.tvTitle).text = tableInfo.name
                            // Each row's click passes that row's own table code, captured per
                            // iteration, to onClickRecommend.
                            onClickInActivity {
                                listener.onClickRecommend(tableInfo.code)
                            }
                            llTables.addView(
                                this,
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        }
                }
            }
        }
    }

    /**
     * Callbacks for user actions. stopPlay comes from the mic icons, and afterAnswerQues and
     * showTextFieldDialog come from the radio question. onClickChart comes from the three chart
     * rows, and onClickRecommend comes from the recommendation rows.
     */
    interface Listener {
        fun stopPlay()
        fun afterAnswerQues()
        fun onClickChart(chartBubbleLayout: ChartBubbleLayout)
        fun onClickRecommend(tableCode: String)
        /**
         * onNext receives the entered text. The radio holder passes commentHint as the title and
         * 100 as maxLength.
         */
        fun showTextFieldDialog(title: String, maxLength: Int, onNext: (String) -> Unit)
    }
}
