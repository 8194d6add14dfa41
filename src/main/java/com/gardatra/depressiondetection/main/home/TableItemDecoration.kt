package com.gardatra.depressiondetection.main.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Even gaps between the table cards of a grid: half a gap on each inner side, a whole one between
 * rows.
 */
class TableItemDecoration(private val gapDp: Float = 12f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = SizeUtils.dp2px(gapDp)
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spans
        outRect.left = if (column == 0) 0 else gap / 2
        outRect.right = if (column == spans - 1) 0 else gap / 2
        outRect.bottom = gap
    }
}
