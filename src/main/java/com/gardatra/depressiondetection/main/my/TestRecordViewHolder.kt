package com.gardatra.depressiondetection.main.my

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A record row holding the binding of its layout.
 */
class TestRecordViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
