/*
 * Resource lookups that need no Context, each going through DepressionApplication.application, so
 * they work only once that object is available; the Int extensions let a resource id call them
 * directly.
 */
package com.gardatra.depressiondetection.extentions

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.gardatra.depressiondetection.DepressionApplication

fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(DepressionApplication.application, id)
fun getString(id: Int): String = DepressionApplication.application.getString(id)
fun getColor(id: Int): Int = DepressionApplication.application.resources.getColor(id)
fun getDimen(id: Int): Float = DepressionApplication.application.resources.getDimension(id)

/** Resource ids read as R.string.x.getString() and R.color.x.getColor(). */
@JvmName("getStringOf")
fun Int.getString(): String = getString(this)
@JvmName("getColorOf")
fun Int.getColor(): Int = getColor(this)
