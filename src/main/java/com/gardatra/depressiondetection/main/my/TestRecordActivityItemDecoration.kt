package com.gardatra.depressiondetection.main.my

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Space between the record cards of the full history list: a gap below each card.
 */
class TestRecordActivityItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = SizeUtils.dp2px(4f)
    }
}
