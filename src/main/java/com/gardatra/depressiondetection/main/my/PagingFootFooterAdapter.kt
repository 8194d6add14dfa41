package com.gardatra.depressiondetection.main.my

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of a paged list: shows loading, or the error text that calls retry when tapped.
 */
class PagingFootFooterAdapter(private val retry: () -> Unit) : LoadStateAdapter<PagingFootViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PagingFootViewHolder {
        return PagingFootViewHolder(parent, retry)
    }

    override fun onBindViewHolder(holder: PagingFootViewHolder, loadState: LoadState) {
        holder.bindState(loadState)
    }
}
