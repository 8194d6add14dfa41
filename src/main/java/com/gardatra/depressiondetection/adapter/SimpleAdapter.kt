/*
 * Shows a list through one data-binding item layout. onCreateViewHolder inflates it, and
 * onBindViewHolder hands each item and its binding to onBind and wires the row click. update swaps
 * the contents with a DiffUtil pass. The list given to the primary constructor is held as is, so
 * update's clear and refill also change the caller's list.
 */
package com.gardatra.depressiondetection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter for one data-binding item layout. It shows [data] itself, so callers that change
 * an item in their own list only need notifyItemChanged; [update] replaces the items and lets
 * DiffUtil, through [areItemsSame], tell what changed.
 */
class SimpleAdapter<T, VB : ViewDataBinding>(
    private val data: MutableList<T>,
    private val onItemClick: ((Int, T) -> Unit)?,
    private val areItemsSame: (T, T) -> Boolean,
    private val itemLayoutId: Int,
    private val onBind: (Int, T, VB) -> Unit
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<VB>>() {

    constructor(
        data: MutableList<T>,
        onItemClick: ((Int, T) -> Unit)?,
        areItemsSame: (T, T) -> Boolean,
        itemLayoutId: Int,
        onBind: (T, VB) -> Unit
    ) : this(data, onItemClick, areItemsSame, itemLayoutId, { _, item, binding -> onBind(item, binding) })

    /**
     * Starts with an empty list of its own; items arrive only through update.
     */
    constructor(
        onClick: (Int, T) -> Unit,
        itemCallback: (T, T) -> Boolean,
        itemLayoutId: Int,
        onBind: (T, VB) -> Unit
    ) : this(mutableListOf(), onClick, itemCallback, itemLayoutId, { _, item, binding -> onBind(item, binding) })

    class ViewHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), itemLayoutId, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        val item = data[position]
        holder.binding.root.setOnClickListener {
            // The position is read at click time rather than captured at bind, because moves and
            // removals shift rows without rebinding; NO_POSITION means the row is being removed.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(at, data[at])
        }
        onBind(position, item, holder.binding)
        holder.binding.executePendingBindings()
    }

    fun update(list: List<T>) {
        // The copy is needed because data is cleared below while DiffUtil still reads the old
        // items. For old [A, B] and new [B], with areItemsSame matching B, the result is one
        // removal at 0.
        val old = data.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(o: Int, n: Int) = areItemsSame(old[o], list[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o] == list[n]
        })
        data.clear()
        data.addAll(list)
        diff.dispatchUpdatesTo(this)
    }
}
