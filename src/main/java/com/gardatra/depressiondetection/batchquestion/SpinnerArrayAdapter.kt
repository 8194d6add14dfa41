/*
 * Renders a spinner's closed view and its dropdown rows from a list of strings, inflating
 * itemLayoutId when no recycled view is given and filling the row's textView and imageView. Both
 * views give the row at index selected the accent color and a visible image, and the closed view
 * also puts the check drawable to the right of the text. Index 0 is never highlighted, so selected
 * = 0 means no mark. Both properties are mutable and read on every bind, so changes show once the
 * spinner asks for its views again.
 */
package com.gardatra.depressiondetection.batchquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable

class SpinnerArrayAdapter(
    context: Context,
    itemLayoutId: Int,
    textViewId: Int,
    data: List<String>,
    selected: Int
) : ArrayAdapter<String>(context, itemLayoutId, textViewId, data) {

    /**
     * Index of the highlighted row; because both views also require selected != 0, the first item
     * can never show as selected.
     */
    var selected = selected
    var itemLayoutId = itemLayoutId

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The layout must contain views with ids textView and imageView, or the non-null
        // declarations below fail.
        val view = convertView ?: LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
        val textView: TextView = view.findViewById(R.id.textView)
        textView.text = getItem(position)

        val imageView: ImageView = view.findViewById(R.id.imageView)
        if (position == selected && selected != 0) {
            textView.setTextColor(getColor(R.color.colorAccent))
            imageView.visibility = View.VISIBLE
        } else {
            textView.setTextColor(getColor(R.color.black))
            textView.setCompoundDrawables(null, null, null, null)
            imageView.visibility = View.INVISIBLE
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
        val textView: TextView = view.findViewById(R.id.textView)
        textView.text = getItem(position)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        if (position == selected && selected != 0) {
            textView.setTextColor(getColor(R.color.colorAccent))
            textView.setCompoundDrawables(null, null, getDrawable(R.drawable.ic_check), null)
            imageView.visibility = View.VISIBLE
        } else {
            textView.setTextColor(getColor(R.color.black))
            // A recycled row may still carry the check set above for an earlier selected position,
            // so the drawable is cleared for every other row.
            textView.setCompoundDrawables(null, null, null, null)
            imageView.visibility = View.INVISIBLE
        }
        return view
    }
}
