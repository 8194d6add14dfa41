/*
 * Shows paged MoodDiary entries as list rows. onCreateViewHolder inflates an ItemDiaryBinding, and
 * onBindViewHolder fills it with the entry's mood icon, colour, day label, comment and tag chips.
 * A year header replaces the divider on the first row and wherever the year differs from the row
 * above, so binding reads the neighbouring item as well as its own.
 */
package com.gardatra.depressiondetection.mooddiary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemDiaryBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.utils.DateUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

class DiaryAdapter(
    private val activityRe: WeakReference<AppCompatActivity?>,
    differCallback: DiffUtil.ItemCallback<MoodDiary>
) : PagingDataAdapter<MoodDiary, DiaryViewHolder<ItemDiaryBinding>>(differCallback) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryViewHolder<ItemDiaryBinding> {
        val binding = ItemDiaryBinding.inflate(LayoutInflater.from(parent.context))
        return DiaryViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: DiaryViewHolder<ItemDiaryBinding>, position: Int) {
        // getItem returns null for placeholders that are not yet loaded, and such rows are left
        // unbound.
        val item = getItem(position) ?: return
        val date2 = item.date_2
        val binding = holder.binding
        
        binding.root.onClickInActivity {
        }
        binding.ivMood.setImageResource(item.drawableId)
        binding.viewStart.setBackgroundResource(item.colorId)
        val today = if (DateUtil.isToday(date2)) getString(R.string.today) else ""
        // The day label puts the month and day of date_2 on one line and the today string, or
        // nothing, on the next.
        val dayStr = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(item.date_2) + "\n" + today
        
        binding.tvDay.text = dayStr
        binding.tvComment.text = item.comment
        binding.tvComment.visibility = if (item.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        val date = item.date
        // Expects date to start with a four-digit year; a shorter or non-numeric prefix throws
        // here.
        val year = date.substring(0, 4).toInt()
        val yearStr = "${year}年"
        // The year header is shown on the first item and wherever the year changes
        var showYear = false
        if (position != 0) {
            val preItem = getItem(position - 1)
            // Example: if the row above is from 2024 and this row is from 2023, the header shows.
            // If the row above is still a placeholder, the header stays hidden.
            showYear = preItem != null && preItem.date.substring(0, 4).toInt() != year
        } else {
            showYear = true
        }
        
        binding.tvYear.visibility = if (showYear) View.VISIBLE else View.GONE
        binding.tvYear.text = yearStr
        // Header and divider are mutually exclusive, so a row that starts a year has no divider.
        binding.divider.visibility = if (showYear) View.GONE else View.VISIBLE
        
        // Rows are recycled, so chips from a previous entry must be cleared before this entry's
        // tags are added.
        binding.flexBox.removeAllViews()
        item.tags?.forEach {
            val view = LayoutInflater.from(binding.root.context).inflate(R.layout.item_diary_tag, null)
            view.findViewById<ImageView>(R.id.iv).apply {
                // The icon and the label are both tinted with the entry's colorId, matching the
                // side bar.
                setImageResource(MoodDiary.tagDrawableId(it))
                setColorFilter(getColor(item.colorId))
            }
            view.findViewById<TextView>(R.id.tv).apply {
                text = it
                setTextColor(getColor(item.colorId))
            }
            binding.flexBox.addView(view)
        }
    }
    
}
