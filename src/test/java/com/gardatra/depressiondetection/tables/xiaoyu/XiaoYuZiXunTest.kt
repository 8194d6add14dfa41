package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.http.qiniu.QiniuManager
import com.gardatra.depressiondetection.main.my.BatchStatus
import com.gardatra.depressiondetection.main.my.XiaoYuRecordsFragment
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.TraitsShow
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.tables.ShadowEncoder
import com.gardatra.depressiondetection.tables.addFrontCamera
import com.gardatra.depressiondetection.tables.hear
import com.gardatra.depressiondetection.tables.idle
import com.gardatra.depressiondetection.tables.showOneFace
import com.gardatra.depressiondetection.tables.useDevices
import com.gardatra.depressiondetection.tables.waitUntil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
import org.robolectric.shadows.ShadowCameraManager

/**
 * The AI consult. The devices are Robolectric's: a front camera with face detection whose preview
 * surface the test creates and whose frames show one face, a microphone hearing a quiet tone,
 * encoders passing their input on, media players playing for half a second. As the speech
 * stand-in recognises nothing, the test hands the recogniser each answer through the callback the
 * engine would call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEncoder::class], qualifiers = "w360dp-h1200dp")
class XiaoYuZiXunTest {

    private val api by lazy { HttpModule.retrofit.create(ApiService::class.java) }

    @Before
    fun setUp() {
        // On a device the library starts itself through its manifest provider, before any screen.
        Utils.init(RuntimeEnvironment.getApplication())
        BatchFlow.signIn(PHONE)
        useDevices()
    }

    @Test
    fun consultRunsToItsRecommendation() {
        addFrontCamera()
        val activity = openConsult().get()
        val sessionId = AppViewModel.get().sessionId()
        startCamera(activity)
        passEnvironmentCheck(activity)

        // Low mood and sleepless nights: the tables on those topics are recommended.
        listOf("最近心情很低落", "晚上经常失眠", "没有什么担心的", "还是很喜欢跑步").forEach { answer(activity, it) }

        lateinit var tables: ViewGroup
        waitUntil {
            layOut(activity)
            recycler(activity).findViewById<ViewGroup>(R.id.llTables)?.also { tables = it }?.childCount ?: 0 > 0
        }
        val names = (0 until tables.childCount).map { tables.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        assertTrue(names.toString(), names.isNotEmpty())
        assertTrue(question(activity).requireView().findViewById<View>(R.id.flFinish).visibility == View.VISIBLE)

        // Choosing a recommended table opens its purchase and ends the consult, which the records then hold as finished.
        tables.getChildAt(0).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(TableBuyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val records = runBlocking { api.getXiaoYuTestRecords(1, 50, "9").value()!!.records }
        assertTrue(records.any { it.sessionId == sessionId })
    }

    @Test
    fun turningTheScreenMidConsultClosesThePage() {
        addFrontCamera()
        val consult = openConsult()
        startCamera(consult.get())
        passEnvironmentCheck(consult.get())
        // The traits card's button, with the report at hand, opens the traits dialog.
        waitUntil { consult.get().supportFragmentManager.fragments.any { it is QuestionFragment && it.view != null } }
        val page = question(consult.get())
        page.batchReport = XiaoYuReport(TraitsShow(listOf("情绪较为敏感"), listOf("多运动")))
        (recycler(consult.get()).adapter as XiaoYuAdapter).listener.seeTeZhi()
        waitUntil { page.childFragmentManager.fragments.any { it is XiaoYuTeZhiDialog } }
        consult.recreate()
        // The consult's state is not kept, so the recreated page closes.
        assertTrue(consult.get().isFinishing)
    }

    @Test
    fun aCameraErrorAfterTheCameraOpenedReopensIt() {
        addFrontCamera()
        startCamera(openConsult().get())
        idle(1500)
        val opened = cameraOpening("lastCallback") as CameraDevice.StateCallback
        // Another app takes the camera: the page closes it and opens it again.
        opened.onError(cameraOpening("lastDevice") as CameraDevice, CameraDevice.StateCallback.ERROR_CAMERA_IN_USE)
        waitUntil { cameraOpening("lastCallback") !== opened }
    }

    /** What Robolectric's camera service keeps of the latest opening, whose callback it calls. */
    private fun cameraOpening(field: String): Any? =
        ShadowCameraManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null) as Any?

    /** Opens the consult from its introduction, as its start button does. */
    private fun openConsult(): ActivityController<XiaoYuZiXunActivity> {
        val intro = Robolectric.buildActivity(XiaoYuZiXunIntroduceActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btOk).performClick()
        var next: Intent? = null
        waitUntil { shadowOf(intro).nextStartedActivity?.also { next = it } != null }
        assertEquals(XiaoYuZiXunActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(XiaoYuZiXunActivity::class.java, next).setup()
    }

    @Test
    fun recordsListTheFinishedConsult() {
        val sessionId = finishedConsult("最近心情很低落", "睡得还行", "没有", "有兴趣")
        val host = recordsPage()

        val row = waitForRow(host, sessionId)
        assertEquals(host.getString(R.string.my_characteristics), row.findViewById<TextView>(R.id.tvButton).text.toString())
    }

    @Test
    fun traitsReportShowsForAFinishedConsult() {
        val sessionId = finishedConsult("最近心情很低落", "睡得还行", "没有", "有兴趣")
        val host = recordsPage()
        waitForRow(host, sessionId).performClick()

        var next: Intent? = null
        waitUntil { shadowOf(host).nextStartedActivity?.also { next = it } != null }
        assertEquals(XiaoYuTeZhiActivity::class.java.name, next!!.component!!.className)
        @Suppress("DEPRECATION")
        val report = next!!.getParcelableExtra<XiaoYuReport>("batchReport")!!
        assertTrue(report.traitsShow!!.traits!!.contains("情绪较为敏感，近期容易陷入低落"))

        val page = Robolectric.buildActivity(XiaoYuTeZhiActivity::class.java, next).setup().get()
        idle(500)
        assertTrue(texts(page).toString(), texts(page).contains("每天记录一件让自己感到愉快的小事"))

        // More traits and advices than its ten circles and colours still open the page.
        val many = (1..11).map { "第${it}条" }
        val long = Intent(next).putExtra("batchReport", XiaoYuReport(TraitsShow(many, many)))
        val longPage = Robolectric.buildActivity(XiaoYuTeZhiActivity::class.java, long).setup().get()
        idle(500)
        assertTrue(texts(longPage).contains("小雨的特质"))
    }

    /**
     * A consult answered and finished through the app's calls, as the chat would post them. It runs off the
     * main thread: the upload library hands its result to the main looper, which the test keeps running.
     */
    private fun finishedConsult(vararg answers: String): String = offMain {
        val sessionId = api.getXiaoYuSession().value()!!.sessionId
        val wav = File.createTempFile("answer", ".wav").apply { writeBytes(ByteArray(64)) }
        while (true) {
            val q = api.getQuestion(sessionId, "xiaoyu").value()
            if (q.isEnd) break
            val url = QiniuManager.upload2(wav.path, null, q.qiniuToken!!, null, null, null, null)
                .response!!.getString("url")
            api.postQuestion(OneQuestionAnswer(sessionId, q.id, answers[q.id], url, null, "xiaoyu", form = null)).value()
        }
        api.finishTable(FinishTableRequest(sessionId, "xiaoyu")).value()
        sessionId
    }

    private fun <T> offMain(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        TestServer.waitFor(30) { call.isCompleted }
        return runBlocking { call.await() }
    }

    private fun recordsPage(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, XiaoYuRecordsFragment.instance(BatchStatus.all)).commitNow()
        return host
    }

    private fun waitForRow(host: AppCompatActivity, sessionId: String): View {
        var row: View? = null
        waitUntil {
            val list = host.findViewById<RecyclerView>(R.id.recyclerView)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.tvTitle)?.text?.contains(sessionId) == true
            }
            row != null
        }
        return row!!
    }

    private fun texts(activity: AppCompatActivity): List<String> {
        val root = findComposeRoot(activity.window.decorView) ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun startCamera(activity: XiaoYuZiXunActivity) {
        lateinit var camera: CameraBasic2Fragment
        waitUntil { (activity.iRecordFragment as? CameraBasic2Fragment)?.also { camera = it }?.view != null }
        showOneFace(camera, camera::handleFaces)
    }

    private fun passEnvironmentCheck(activity: XiaoYuZiXunActivity) {
        val check = activity.supportFragmentManager.fragments.first { it is CameraCheck2Fragment }
        val next = check.requireView().findViewById<View>(R.id.btNext)
        waitUntil { next.isEnabled }
        next.performClick()
    }

    /** Waits until the question records and listens, says the answer, stops, and waits for the answer bubble. */
    private fun answer(activity: XiaoYuZiXunActivity, text: String) {
        waitUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().lastOrNull()?.view
                ?.findViewById<TextView>(R.id.tvRecordState)?.text == activity.getString(R.string.please_speak_i_listen)
        }
        activity.speechTranscriber.hear(text)
        idle(1500)
        question(activity).requireView().findViewById<View>(R.id.ivRecord).performClick()
        waitUntil { (recycler(activity).adapter as XiaoYuAdapter).items.orEmpty().contains(XiaoYuAnswer(text)) }
    }

    /**
     * Lays the window out now: under Robolectric the pending layout pass of this screen at times does not
     * come while the camera and recorder threads run, and the chat list has rows only once laid out.
     */
    private fun layOut(activity: XiaoYuZiXunActivity) {
        val decor = activity.window.decorView
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, decor.width, decor.height)
    }

    private fun question(activity: XiaoYuZiXunActivity): QuestionFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().last()

    private fun recycler(activity: XiaoYuZiXunActivity): RecyclerView =
        question(activity).requireView().findViewById(R.id.recyclerView)

    private fun <T> Results<T>.value(): T = (this as Results.Success<T>).data

    companion object {
        private const val PHONE = "13800000000"
    }
}
