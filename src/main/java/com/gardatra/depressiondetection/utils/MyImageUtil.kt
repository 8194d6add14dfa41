package com.gardatra.depressiondetection.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.gardatra.depressiondetection.DepressionApplication
import java.io.File
import java.io.FileOutputStream

object MyImageUtil {
    /**
     * Decodes an image file; null when it can't be read.
     */
    fun getBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /**
     * Saves the bitmap into the folder dirName of the app's pictures; the file, or null on failure.
     */
    fun save2Album(bitmap: Bitmap?, dirName: String, format: Bitmap.CompressFormat): File? {
        bitmap ?: return null
        val pictures = DepressionApplication.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val dir = File(pictures, dirName)
        if (!dir.exists() && !dir.mkdirs()) return null
        val ext = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val file = File(dir, "${System.currentTimeMillis()}.$ext")
        return try {
            FileOutputStream(file).use { if (bitmap.compress(format, 100, it)) file else null }
        } catch (e: Exception) {
            null
        }
    }
}
