package com.gardatra.depressiondetection.main.my

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A consult record row holding the binding of its layout.
 */
class XiaoYuRecordViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
