/*
 * Drives the problem-feedback screen under Robolectric against the local test server. Before each
 * test, the setup signs in through the API with the code the server issued for the phone and
 * grants camera and storage permissions. Each test then builds FeedbackActivity, takes its single
 * ProblemFragment and fills the module, frequency and description fields directly. One test feeds
 * an image back through the picker's result listener and checks what the server receives on
 * submit. The other checks that the submit button follows whether the description is blank.
 */
package com.gardatra.depressiondetection.setting.feedback

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val phone = "13800000000"

    @Before
    fun signIn() {
        TestServer.start()
        // What the utilities library's own start-up provider does in the app.
        Utils.init(RuntimeEnvironment.getApplication())
        val service = HttpModule.retrofit.create(ApiService::class.java)
        runBlocking {
            service.getCode(phone)
            // lastCode reads the code the server issued for this phone, so getCode must run first
            // and both calls must use the same number.
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun click(view: View) {
        view.performClick()
        // Clicks post work to the main looper, and idling runs it so the views have settled before
        // the next assertion.
        ShadowLooper.idleMainLooper()
    }

    private fun problemPage(): Pair<FeedbackActivity, ProblemFragment> {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails if no ProblemFragment is attached, or if more than one is.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<ProblemFragment>().single()
    }

    @Test
    fun aProblemReportWithOneImageReachesTheServerWithTheImageUrl() {
        val (activity, fragment) = problemPage()
        val view = fragment.requireView()
        // What a choice in the module and frequency menus writes.
        view.findViewById<TextView>(R.id.tvModule).text = activity.getString(R.string.home)
        view.findViewById<TextView>(R.id.tvFrequency).text = activity.getString(R.string.frequency_once)
        view.findViewById<EditText>(R.id.etProblem).setText("The list does not refresh")

        // The add tile opens the picker; the picker answers with one image.
        val image = File(activity.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val grid = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView makes view holders only after measure and layout; without them, the
        // position-0 holder (the add tile while nothing is chosen) would be null.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 400)
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.imageView))
        // Calls the picker's static listener as the picker itself would; only compressPath is set,
        // and the fragment keeps it as images[0].path.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = image.absolutePath }))
        ShadowLooper.idleMainLooper()
        assertEquals(image.absolutePath, fragment.images[0]?.path)

        // Counting first lets the wait below detect the new entry even when feedback from earlier
        // runs is already stored.
        val before = TestServer.server.feedback().size
        assertTrue(view.findViewById<View>(R.id.btnSubmit).isEnabled)
        click(view.findViewById(R.id.btnSubmit))
        // The submit goes over HTTP off the main thread, so the server's list is polled until it
        // grows.
        TestServer.waitFor { TestServer.server.feedback().size > before }
        val sent = TestServer.server.feedback().last()
        assertEquals("The list does not refresh", sent.get("problemDesc").asString)
        val urls = sent.getAsJsonArray("images")
        assertEquals(1, urls.size())
        // The server must receive the URL the fragment holds for the image, not its local path.
        assertEquals(fragment.images[0]?.url, urls[0].asString)
    }

    @Test
    fun anEmptyDescriptionIsRefused() {
        val (activity, fragment) = problemPage()
        val view = fragment.requireView()
        view.findViewById<TextView>(R.id.tvModule).text = activity.getString(R.string.home)
        view.findViewById<TextView>(R.id.tvFrequency).text = activity.getString(R.string.frequency_once)
        // Whitespace alone counts as empty, so "   " leaves submit disabled, while "Crash on
        // start" enables it with no click in between.
        view.findViewById<EditText>(R.id.etProblem).setText("   ")
        assertFalse(view.findViewById<View>(R.id.btnSubmit).isEnabled)
        view.findViewById<EditText>(R.id.etProblem).setText("Crash on start")
        assertTrue(view.findViewById<View>(R.id.btnSubmit).isEnabled)
    }
}
