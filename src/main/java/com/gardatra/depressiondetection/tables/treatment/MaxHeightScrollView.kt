/*
 * Keeps a ScrollView no taller than a set maximum height, taken from the view's styled attribute
 * or a dimension resource, so short content wraps and longer content scrolls inside that cap.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getDimen

class MaxHeightScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val maxHeight: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Index 0 is the first attribute in the MaxHeightScrollView styleable, and the
        // scrollViewMaxHeight dimension is used when the layout does not set it.
        maxHeight = typedArray.getDimensionPixelSize(0, getDimen(R.dimen.scrollViewMaxHeight).toInt())
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, so the view takes its content height but never
        // more than maxHeight.
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
