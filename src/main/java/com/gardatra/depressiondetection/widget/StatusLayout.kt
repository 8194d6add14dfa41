/*
 * Stacks the loading, error and empty layouts in one FrameLayout, with at most one of them
 * visible. showViewByStatus picks which one, and the layout starts in LOADING.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.gardatra.depressiondetection.databinding.LayoutEmptyBinding
import com.gardatra.depressiondetection.databinding.LayoutErrorBinding
import com.gardatra.depressiondetection.databinding.LayoutLoadingBinding
import com.gardatra.depressiondetection.model.entity.Status

/**
 * Covers the content while it loads, fails or is empty; on SUCCESS it hides itself. A tap on the
 * error view runs the error click listener (a retry).
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private val loading = LayoutLoadingBinding.inflate(inflater, this, true).root
    private val error = LayoutErrorBinding.inflate(inflater, this, true).root
    private val empty = LayoutEmptyBinding.inflate(inflater, this, true).root
    private var onErrorClick: (() -> Unit)? = null

    init {
        // While visible, the layout takes taps so they don't reach the content beneath it.
        isClickable = true
        error.setOnClickListener { onErrorClick?.invoke() }
        showViewByStatus(Status.LOADING)
    }

    fun showViewByStatus(status: Status) {
        // SUCCESS hides the whole layout. ERROR, for example, keeps it visible and shows only the
        // error child.
        isVisible = status != Status.SUCCESS
        loading.isVisible = status == Status.LOADING
        error.isVisible = status == Status.ERROR
        empty.isVisible = status == Status.EMPTY
    }

    /**
     * Replaces any earlier listener. Until one is set, a tap on the error view does nothing.
     */
    fun setOnErrorClickListener(listener: () -> Unit) {
        onErrorClick = listener
    }
}
