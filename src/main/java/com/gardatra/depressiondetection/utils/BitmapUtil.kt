package com.gardatra.depressiondetection.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    /**
     * Draws the drawable at its own size (1 x 1 when it has none) into a new bitmap; null gives null.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        drawable ?: return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Writes the bitmap as PNG to path, making its folder when missing.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        return FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
