/*
 * Supplies drop-down rows for a spinner and highlights the row at the selected index. That row
 * gets the given drawable as its background and white text, and every other row gets no background
 * and the normal text color.
 */
package com.gardatra.depressiondetection.main.my

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor

class SpinnerArrayAdapter(
    context: Context,
    @field:LayoutRes var itemLayoutId: Int,
    textViewResourceId: Int,
    data: List<String>,
    var selected: Int,
    @param:DrawableRes val drawableId: Int
) :
    ArrayAdapter<String?>(context, itemLayoutId, textViewResourceId, data) {
    /**
     * Rows are recycled, so both branches below reset the background and text color; otherwise a
     * reused row would keep the selected styling.
     */
    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        if (null == view) {
            view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
        }
        // This looks up R.id.textView in every row regardless of textViewResourceId, so the item
        // layout must contain that id.
        val textView = view!!.findViewById<TextView>(R.id.textView)
        textView.text = getItem(position)
        // The adapter never changes selected itself, so the caller must update it when the choice
        // changes.
        if (position == selected) {
            textView.setBackgroundResource(drawableId)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.background = null
            textView.setTextColor(getColor(R.color.textNormal2))
        }
        return view
    }
}
