package com.gardatra.depressiondetection.main.treat

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A service order row holding the binding of its layout.
 */
class CbtOrderViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
