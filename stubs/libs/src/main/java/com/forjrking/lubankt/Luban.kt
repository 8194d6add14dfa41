// Stand-in for the unserved library com.github.forJrking:KLuban (package com.forjrking.lubankt): only the members this app calls.
package com.forjrking.lubankt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Compresses one image: Luban.with(context).load(uri).setOutPutDir(dir).ignoreBy(kb).quality(q)
 * .compressObserver { ... }.launch(). An image of at most ignoreBy KB is copied unchanged; a larger
 * one is re-encoded as JPEG at the quality. The work runs on a background thread; the listeners on
 * the main thread.
 */
class Luban private constructor(private val context: Context) {

    private var source: Uri? = null
    private var outDir: String? = null
    private var ignoreKb = 100
    private var quality = 80
    private val observer = CompressObserver()

    fun load(uri: Uri): Luban = apply { source = uri }

    fun setOutPutDir(dir: String): Luban = apply { outDir = dir }

    fun ignoreBy(kb: Int): Luban = apply { ignoreKb = kb }

    fun quality(quality: Int): Luban = apply { this.quality = quality }

    fun compressObserver(block: CompressObserver.() -> Unit): Luban = apply { observer.block() }

    fun launch() {
        val uri = source
        val main = Handler(Looper.getMainLooper())
        main.post { observer.start() }
        Thread {
            try {
                val file = compress(uri ?: throw IllegalStateException("No image loaded"))
                main.post { observer.success(file) }
            } catch (e: Throwable) {
                main.post { observer.error(e, uri) }
            }
            main.post { observer.completion() }
        }.start()
    }

    private fun compress(uri: Uri): File {
        val bytes = open(uri).use { it.readBytes() }
        val dir = File(outDir ?: context.cacheDir.absolutePath)
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        val name = (uri.lastPathSegment ?: "image").substringAfterLast('/')
        if (bytes.size <= ignoreKb * 1024L) {
            return File(dir, "${System.currentTimeMillis()}_$name").apply { writeBytes(bytes) }
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IOException("Not an image: $uri")
        val out = File(dir, "${System.currentTimeMillis()}_${name.substringBeforeLast('.')}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }

    /** A file path or file: uri is read directly; anything else through the content resolver. */
    private fun open(uri: Uri): InputStream =
        if (uri.scheme == null || uri.scheme == "file") FileInputStream(uri.path ?: throw IOException("No path: $uri"))
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")

    companion object {
        fun with(context: Context): Luban = Luban(context)
    }
}

/** The listeners of one compression, set in DSL form. */
class CompressObserver {
    internal var start: () -> Unit = {}
    internal var completion: () -> Unit = {}
    internal var success: (File) -> Unit = {}
    internal var error: (Throwable, Uri?) -> Unit = { _, _ -> }

    fun setOnStart(block: () -> Unit) {
        start = block
    }

    fun setOnCompletion(block: () -> Unit) {
        completion = block
    }

    fun setOnSuccess(block: (File) -> Unit) {
        success = block
    }

    fun setOnError(block: (Throwable, Uri?) -> Unit) {
        error = block
    }
}
