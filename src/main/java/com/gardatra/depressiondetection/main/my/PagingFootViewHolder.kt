/*
 * Footer row for a paged list that shows a loading text, a tappable error text, or neither,
 * depending on the LoadState given to bindState.
 */
package com.gardatra.depressiondetection.main.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ItemPagingFooterBinding

class PagingFootViewHolder(parent: ViewGroup, var retry: () -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_paging_footer, parent, false)
) {

    var binding: ItemPagingFooterBinding = ItemPagingFooterBinding.bind(itemView)

    fun bindState(loadState: LoadState) {
        when (loadState) {
            is LoadState.Error -> {
                // INVISIBLE rather than GONE keeps the footer the same height whichever text is
                // showing.
                binding.tvLoading.visibility = View.INVISIBLE
                binding.tvError.visibility = View.VISIBLE
                // The listener is set only in the error state, and each tap calls whatever retry
                // holds at that moment, since retry is a var.
                binding.tvError.setOnClickListener { retry() }
            }
            is LoadState.Loading -> {
                binding.tvLoading.visibility = View.VISIBLE
                binding.tvError.visibility = View.INVISIBLE
            }
            is LoadState.NotLoading -> {
                binding.tvLoading.visibility = View.INVISIBLE
                binding.tvError.visibility = View.INVISIBLE
            }
        }
    }
}
