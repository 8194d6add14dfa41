/*
 * Launches WelcomeActivity with native graphics, waits until its consent dialog has a view, prints
 * every shown, non-blank text in that dialog's window, and renders the window to a PNG. When no
 * base-URL property is set, TestServer is started first, so HttpModule points at it; otherwise the
 * app calls whatever server the property names. The only assertion is that at least one text was
 * found.
 */
package com.gardatra.depressiondetection

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.PrivacyDialog
import com.gardatra.depressiondetection.login.WelcomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, as the README runs it: the launcher activity, against the server that the
 * base-URL setting names (else the stand-in, started here). Prints the texts of the first screen
 * and writes target/screenshots/welcome.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchProgram {
    @Test
    fun launch() {
        // This has to run before the activity is built, because TestServer.start sets the property
        // that HttpModule reads.
        if (System.getProperty(HttpModule.BASE_URL_SETTING) == null) TestServer.start()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        var dialog: PrivacyDialog? = null
        TestServer.waitFor(20) {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()
            dialog?.view != null
        }
        val root = dialog!!.dialog!!.window!!.decorView
        val texts = texts(root)
        println("First screen (consent dialog over the start screen):")
        texts.forEach { println("  $it") }
        val out = File("target/screenshots/welcome.png").apply { parentFile.mkdirs() }
        // The width is fixed at 1080 px and the height may grow to at most 1920 px, so the bitmap
        // takes the dialog's own content height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        assertTrue(texts.isNotEmpty())
    }

    /**
     * Walks the tree depth-first in child order. A TextView counts only when it is shown, which
     * includes its ancestors' visibility, and its text is not blank; a ViewGroup yields its
     * children's texts in order.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
