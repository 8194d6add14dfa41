/*
 * Shows a dialog for picking tags for an already chosen mood, with an optional comment, and hands
 * the result back through callbacks. The mood picks the header image, the text colour and the
 * colour scheme of the tags. The twelve tags are split over two swipeable banner pages, each a
 * four-column grid. The selected-tag set and each TagItem's isSelected flag are set together at
 * construction and in the click handler, and finishing reads the set in tagItems order.
 */
package com.gardatra.depressiondetection.mooddiary

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.DialogSelectMoodTagsBinding
import com.gardatra.depressiondetection.databinding.ItemMoodTagBinding
import com.gardatra.depressiondetection.databinding.MoodTagsBannerBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

/**
 * The mood, preselected tags, comment and callbacks arrive through the constructor, not arguments,
 * which is why onCreate closes a dialog recreated from saved state.
 */
class MoodTagSelectDialog(
    val mood: String = "",
    tags: List<String>? = null,
    val comments: String? = null,
    private val onBack: () -> Unit = {},
    private val onClose: () -> Unit = {},
    private val onFinish: (List<String>,String) -> Unit = { _, _ -> }
): DialogFragment() {
    private lateinit var binding: DialogSelectMoodTagsBinding
    // Holds tag names. Preselected names not found in tagItems may sit here but are dropped when
    // finishing.
    val selectedTags = mutableSetOf<String>()
    // Twelve entries at eight per page: page 0 shows entries 0–7 and page 1 shows entries 8–11.
    private val tagItems = listOf(
        TagItem(MoodDiary.moodtag0, R.drawable.ic_job, false),
        TagItem(MoodDiary.moodtag1, R.drawable.ic_study, false),
        TagItem(MoodDiary.moodtag2, R.drawable.ic_life, false),
        TagItem(MoodDiary.moodtag3, R.drawable.ic_game, false),
        TagItem(MoodDiary.moodtag4, R.drawable.ic_relationship, false),
        TagItem(MoodDiary.moodtag5, R.drawable.ic_family, false),
        TagItem(MoodDiary.moodtag6, R.drawable.ic_friendship, false),
        TagItem(MoodDiary.moodtag7, R.drawable.ic_love, false),
        TagItem(MoodDiary.moodtag8, R.drawable.ic_exercise, false),
        TagItem(MoodDiary.moodtag9, R.drawable.ic_weather, false),
        TagItem(MoodDiary.moodtag10, R.drawable.ic_pet, false),
        TagItem(MoodDiary.moodtag11, R.drawable.ic_other, false)
    )

    // Kotlin runs initializers in declaration order, so this block must follow selectedTags and
    // tagItems. Duplicate preselected names collapse in the set.
    init {
        if (tags!=null) {
            selectedTags.addAll(tags)
        }
        for (item in tagItems) {
            item.isSelected = selectedTags.contains(item.name)
        }
    }

    // Any mood not matched here, including the default empty string, uses the very-happy
    // background.
    val bgTagId = when (mood) {
        MoodDiary.moodVerySad -> R.drawable.bg_mood_tag_verysad
        MoodDiary.moodSad -> R.drawable.bg_mood_tag_sad
        MoodDiary.moodCalm -> R.drawable.bg_mood_tag_calm
        MoodDiary.moodHappy -> R.drawable.bg_mood_tag_happy
        else -> R.drawable.bg_mood_tag_veryhappy
    }
    // Colour for the names of selected tags. Unmatched moods fall back to the very-happy colour.
    val tagColorId = when (mood) {
        MoodDiary.moodVerySad -> R.color.moodVerySad
        MoodDiary.moodSad -> R.color.moodSad
        MoodDiary.moodCalm -> R.color.moodCalm
        MoodDiary.moodHappy -> R.color.moodHappy
        else -> R.color.moodVeryHappy
    }

    // binding is lateinit, so this and endLoading throw if called before onCreateView has run.
    fun beginLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    fun endLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Widens the window to full width with a transparent background and no animation. It is not
    // cancelable, so the back key and outside taps are ignored and only the three buttons act.
    override fun onStart() {
        super.onStart()

        dialog?.let{
            val window = it.window!!
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = wlp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.NoAnimationDialog)
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectMoodTagsBinding.inflate(inflater, container, false)
        binding.run {
            ivMood.setBackgroundResource(MoodDiary.calendarImageId(mood))
            tvMood.text = mood
            tvMood.setTextColor(getColor(MoodDiary.getColorId(mood)))
            // Close and back both dismiss first and then call their own callback.
            ivClose.onClick(scope = lifecycleScope) {
                dismiss()
                onClose()
            }
            btBack.onClick(scope = lifecycleScope) {
                dismiss()
                onBack()
            }
            // Does not dismiss, so the caller decides when to close. Tags follow tagItems order:
            // selecting moodtag5 then moodtag1 yields [moodtag1, moodtag5].
            btFinish.onClick(scope = lifecycleScope) {
                onFinish(tagItems.map{it.name}.filter{selectedTags.contains(it)},etComment.text.toString())
            }
            etComment.setText(comments)
            initBanner()
        }

        return binding.root
    }

    private fun initBanner() {
        // Two pages. The data value is unused, and the page position alone picks the tag slice.
        val datas = listOf(0,1)
        val banner = object:BannerAdapter<Int, TagsBannerViewHolder>(datas) {
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): TagsBannerViewHolder {
                val binding =
                    MoodTagsBannerBinding.inflate(LayoutInflater.from(parent.context))
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return TagsBannerViewHolder(binding)
            }

            // Each banner page shows up to 8 tags
            private fun getTagItems(position: Int): List<TagItem> {
                val num = 8
                // For position 1: subList(8, min(16, 12)) = entries 8 to 11, four tags.
                return tagItems.subList(position*num,((position+1)*num).coerceAtMost(tagItems.size))
            }

            override fun onBindView(
                holder: TagsBannerViewHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                // Declared before assignment so the click lambda can refer to this adapter to
                // refresh the tapped row.
                var adapter: SimpleAdapter<TagItem,ItemMoodTagBinding>? = null
                // toMutableList copies the list but not the items, so toggling a TagItem changes
                // the shared entry in tagItems.
                adapter = SimpleAdapter(
                    getTagItems(position).toMutableList(),
                    onItemClick = { i, tagItem ->
                        tagItem.isSelected = !tagItem.isSelected
                        if (tagItem.isSelected) {
                            selectedTags.add(tagItem.name)
                        } else {
                            selectedTags.remove(tagItem.name)
                        }
                        adapter?.notifyItemChanged(i)
                    },
                    areItemsSame = { item1,item2 ->
                        item1.isSame(item2)
                    },
                    R.layout.item_mood_tag,{ _, item, itemBinding ->
                        itemBinding.run {
                            iv0.setBackgroundResource(bgTagId)
                            iv0.setImageResource(item.imageId)
                            tv0.text = item.name
                            // A selected tag shows a white icon and mood-coloured text. An
                            // unselected one greys both.
                            iv0.setColorFilter(if(item.isSelected) Color.WHITE else getColor(R.color.colorDisabled))
                            tv0.setTextColor(if(item.isSelected) getColor(tagColorId) else getColor(R.color.colorDisabled))
                            iv0.isSelected = item.isSelected
                        }
                    }
                )
                holder.binding.recyclerView.run {
                    this.adapter = adapter
                    // Four columns, so a full page of eight tags forms two rows.
                    layoutManager = GridLayoutManager(holder.binding.root.context,4)
                }
            }
        }
        with(binding.banner) {
            setAdapter(banner)
            // Ties the banner to the view's lifecycle rather than the fragment's.
            addBannerLifecycleObserver(viewLifecycleOwner)
            setIndicator(RectangleIndicator(requireContext()))
            // No auto looping, so pages change only when swiped.
            isAutoLoop(false)
            setIndicatorSelectedColorRes(R.color.colorAccent)
            setIndicatorNormalColorRes(R.color.lightColorAccent)
            // Indicator sizes are given in dp and converted to pixels.
            setIndicatorHeight(SizeUtils.dp2px(4f))
            setIndicatorNormalWidth(SizeUtils.dp2px(4f))
            setIndicatorSelectedWidth(SizeUtils.dp2px(12f))
            setIndicatorSpace(SizeUtils.dp2px(8f))
        }
    }

}
