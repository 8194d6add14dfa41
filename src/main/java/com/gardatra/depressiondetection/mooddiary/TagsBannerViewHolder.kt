package com.gardatra.depressiondetection.mooddiary

import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.databinding.MoodTagsBannerBinding

/**
 * Holds one page of the tag banner: a grid of tags.
 */
class TagsBannerViewHolder(val binding: MoodTagsBannerBinding) : RecyclerView.ViewHolder(binding.root)
