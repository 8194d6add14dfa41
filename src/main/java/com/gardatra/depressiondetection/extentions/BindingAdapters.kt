/*
 * Lets layouts bind a Boolean to a view's visibility; false hides it as GONE.
 */
package com.gardatra.depressiondetection.extentions

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

/** app:isVisible="@{...}" in the data-binding layouts. */
@BindingAdapter("isVisible")
fun isVisible(view: View, visible: Boolean) {
    view.isVisible = visible
}
