/*
 * Captures on-screen pixels with PixelCopy into new ARGB_8888 bitmaps sized to the view, taken
 * either from a SurfaceView or from a view's rectangle within a window. Results arrive
 * asynchronously on the main looper through the callback. Below API 26 the callback is invoked at
 * once with null. The window path first works out the view's window-relative bounds and then
 * requests the copy of that area.
 */
@file:JvmName("PixelCopyUtilKt")

package com.gardatra.depressiondetection.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi

fun createBitmapFromSurfaceView(view: SurfaceView, callBack: (bitmap: Bitmap?) -> Unit) {
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        //创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height, Bitmap.Config.ARGB_8888, true
        )
        // A request that throws is reported through the callback as null, so the caller still gets
        // exactly one result.
        try {
            PixelCopy.request(view, bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    callBack(bitmap)
                } else {
                    callBack(null)
                }
            }, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            callBack(null)
        }
    } else {
        callBack(null)
    }
}

//获取View的bitmap
fun createBitmapFromView(window: Window, view: View, callBack: (bitmap: Bitmap?, success: Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        //创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height, Bitmap.Config.ARGB_8888, true
        )

        convertLayoutToBitmap(window, view, bitmap) { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                callBack(bitmap, true)
            } else {
                callBack(null, false)
            }
        }

    } else {
        callBack(null, false)
    }
}


@RequiresApi(Build.VERSION_CODES.O)
private fun convertLayoutToBitmap(
    window: Window, view: View, dest: Bitmap,
    listener: PixelCopy.OnPixelCopyFinishedListener
) {
    // getLocationInWindow fills x and then y, so a 100x200 view at (10, 50) copies Rect(10, 50,
    // 110, 250).
    val rect = IntArray(2)
    view.getLocationInWindow(rect)
    PixelCopy.request(
        window,
        Rect(rect[0], rect[1], rect[0] + view.width, rect[1] + view.height),
        dest, listener, Handler(Looper.getMainLooper())
    )
}
