package com.gardatra.depressiondetection.main.treat

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A thought record row holding the binding of its layout.
 */
class CbtRecordViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
