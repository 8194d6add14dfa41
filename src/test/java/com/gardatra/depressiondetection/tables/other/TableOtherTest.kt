package com.gardatra.depressiondetection.tables.other

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UpdateBatchStatusRequest
import com.gardatra.depressiondetection.result.ResultActivity
import com.gardatra.depressiondetection.tables.ShadowEncoder
import com.gardatra.depressiondetection.tables.addFrontCamera
import com.gardatra.depressiondetection.tables.hear
import com.gardatra.depressiondetection.tables.idle
import com.gardatra.depressiondetection.tables.other.camera.CameraBasicFragment
import com.gardatra.depressiondetection.tables.showOneFace
import com.gardatra.depressiondetection.tables.useDevices
import com.gardatra.depressiondetection.tables.waitUntil
import com.gardatra.depressiondetection.widget.TwoActionDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Other-rating tables answered on camera or by voice. The devices are Robolectric's: the
 * microphone gives a quiet tone at the real rate (ShadowAudioRecord source), media players play
 * for half a second (ShadowMediaPlayer), a front camera with face detection (ShadowCameraManager)
 * whose preview surface the test creates and whose frames show one face, and an encoder input
 * surface (ShadowEncoder). As the speech stand-in recognises nothing, the test hands the
 * recogniser one sentence per answer through the callback the engine would call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEncoder::class])
class TableOtherTest {

    private val api by lazy { HttpModule.retrofit.create(ApiService::class.java) }

    private lateinit var table: ActivityController<TableOtherActivity>

    @Before
    fun setUp() {
        // utilcode finds the application on this (main) thread; the HTTP headers read it on others.
        Utils.init(RuntimeEnvironment.getApplication())
        BatchFlow.signIn(PHONE)
        useDevices()
    }

    @Test
    fun otherRatingTableRunsToItsEndWithEachAnswerUploaded() {
        addFrontCamera()
        val sessionId = paidBatch("hamd", camera = true)
        val activity = openTable(sessionId)
        startCamera(activity)
        passEnvironmentCheck(activity)

        repeat(4) { answerQuestion(activity) }

        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == ResultActivity::class.java.name }
        assertTrue(activity.isFinishing)
        // Finishing needs every answer, and the server takes an answer only with a stored audio URL.
        assertEquals(9, runBlocking { api.getBatchTables(sessionId).value()!!.status })
        val wav = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "0.wav")
        assertEquals("RIFF", String(wav.readBytes().copyOf(4)))
    }

    @Test
    fun failedUploadOffersRetryWhichGoesOn() {
        val sessionId = paidBatch("hama")
        val activity = openTable(sessionId)
        passEnvironmentCheck(activity)

        TestServer.server.refuseUploads(1)
        val page = recordAnswer(activity)
        waitUntil { dialog<TwoActionDialog>(page) != null }
        val retry = dialog<TwoActionDialog>(page)!!
        assertEquals(activity.getString(R.string.retry), retry.requireView().findViewById<TextView>(R.id.action2).text)
        retry.requireView().findViewById<View>(R.id.action2).performClick()

        // The retried upload goes through and the next question opens.
        waitUntil { question(activity).let { it !== page && it?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true } }
        // The server took the first answer: the next one it asks is the second.
        assertEquals(1, runBlocking { api.getQuestion(sessionId, "hama").value().id })
    }

    @Test
    fun turningTheScreenMidTableClosesThePage() {
        // With the camera, while the answer tip shows.
        addFrontCamera()
        val activity = openTable(paidBatch("hamd", camera = true))
        startCamera(activity)
        passEnvironmentCheck(activity)
        waitUntil { question(activity)?.let { dialog<AnswerTipDialog>(it) } != null }
        table.recreate()
        // The table's state is not kept, so the recreated page closes.
        assertTrue(table.get().isFinishing)

        // Without the camera, while the question is read out.
        val second = openTable(paidBatch("hama"))
        passEnvironmentCheck(second)
        waitUntil { question(second)?.let { dialog<ReadQueDialog>(it) } != null }
        table.recreate()
        assertTrue(table.get().isFinishing)
    }

    /** A bought batch of one other-rating table, started through the API. */
    private fun paidBatch(code: String, camera: Boolean = false): String = runBlocking {
        val order = api.getOrderInfo(Order(listOf(code), camera, 9.9f, Order.aliPay)).value()!!
        val sessionId = TestServer.server.markPaid(order.orderId)!!
        api.updateBatchStatus(UpdateBatchStatusRequest(sessionId))
        AppViewModel.get().getBatchTables(sessionId)
        sessionId
    }

    private fun openTable(sessionId: String): TableOtherActivity {
        assertEquals(sessionId, AppViewModel.get().sessionId())
        val start = Robolectric.buildActivity(TableOtherStartActivity::class.java).setup().get()
        // The button's click flow starts collecting once the main looper runs.
        idle(100)
        start.findViewById<View>(R.id.btNext).performClick()
        var next: Intent? = null
        waitUntil { shadowOf(start).nextStartedActivity?.also { next = it } != null }
        assertEquals(TableOtherActivity::class.java.name, next!!.component!!.className)
        table = Robolectric.buildActivity(TableOtherActivity::class.java, next).setup()
        return table.get()
    }

    private fun startCamera(activity: TableOtherActivity) {
        lateinit var camera: CameraBasicFragment
        waitUntil { (activity.iRecordFragment as? CameraBasicFragment)?.also { camera = it }?.view != null }
        showOneFace(camera, camera::handleFaces)
    }

    private fun passEnvironmentCheck(activity: TableOtherActivity) {
        waitUntil { activity.iRecordFragment != null }
        val check = activity.supportFragmentManager.fragments.first { it is CameraCheckFragment }
        val next = check.requireView().findViewById<View>(R.id.btNext)
        // The noise check passes on the quiet tone.
        waitUntil { next.isEnabled }
        next.performClick()
    }

    /** Waits for the question, answers it aloud and taps next; returns the question page. */
    private fun recordAnswer(activity: TableOtherActivity): QuestionFragment {
        var page: QuestionFragment? = null
        waitUntil {
            page = question(activity)
            // Recording has started once the page asks for the answer.
            page?.view?.findViewById<TextView>(R.id.tvButton)?.text == activity.getString(R.string.please_answer) &&
                page?.view?.findViewById<View>(R.id.btNext)?.isEnabled == true
        }
        activity.speechTranscriber.hear("有时候会")
        idle(1500)
        page!!.requireView().findViewById<View>(R.id.btNext).performClick()
        return page!!
    }

    private fun answerQuestion(activity: TableOtherActivity) {
        val page = recordAnswer(activity)
        waitUntil { question(activity) !== page || activity.supportFragmentManager.fragments.any { it is WaitFragment } }
    }

    private fun question(activity: Activity): QuestionFragment? =
        (activity as TableOtherActivity).supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().lastOrNull()

    private fun <T> Results<T>.value(): T = (this as Results.Success<T>).data

    private inline fun <reified T : DialogFragment> dialog(page: Fragment): T? =
        page.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    companion object {
        private const val PHONE = "13800000000"
    }
}
