package com.gardatra.depressiondetection.batchquestion

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UpdateBatchStatusRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Steps the batch tests share: signing in, finding or buying a batch, and moving between screens. */
object BatchFlow {
    const val PHONE = "13800000000"

    val api: ApiService get() = HttpModule.retrofit.create(ApiService::class.java)

    /** The data of a successful answer (fails the test otherwise). */
    fun <T> Results<T>.ok(): T = (this as? Results.Success<T> ?: error("not ok: ${error()}")).data

    fun signIn(phone: String = PHONE) = runBlocking {
        TestServer.start()
        api.getCode(phone)
        check(api.login(LoginRequest(phone, TestServer.server.lastCode(phone)!!)).isOk())
    }

    /** The sessionId of a seed organisation batch. */
    fun orgSession(batchId: String): String = runBlocking {
        api.getOrgTestRecords(1, 50).ok().records.first { it.batchId == batchId }.sessionId
    }

    /** A new batch of these tables, ordered by the app's call and paid through the server's test hook. */
    fun paidSession(vararg tables: String): String = runBlocking {
        val order = api.getOrderInfo(Order(tables.toList(), false, 9.9f, Order.aliPay)).ok()!!
        TestServer.server.markPaid(order.orderId)
    }

    /** Loads the batch into AppViewModel, as startTest does before it opens a screen. */
    fun load(sessionId: String) = runBlocking { check(AppViewModel.get().getBatchTables(sessionId).isOk()) }

    /** The next activity of this class started (other started activities are passed over). */
    fun started(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        TestServer.waitFor {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (found == null) {
                val next = app.nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, started(cls)).setup().get()

    fun page(activity: AppCompatActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Taps the view; the clock then moves past the app's 500 ms guard against double taps. */
    fun click(root: View, id: Int) {
        TestServer.waitFor { root.findViewById<View>(id)?.isShown == true }
        shadowOf(root.findViewById<View>(id)).checkedPerformClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Like TestServer.waitFor, but the main looper's clock moves on too, so the app's delays run. */
    fun waitWithClock(timeoutSeconds: Long = 20, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    /** Answers every question of the table with the given option through the server and finishes it. */
    fun finishByApi(sessionId: String, table: String, option: Int) = runBlocking {
        check(api.updateBatchStatus(UpdateBatchStatusRequest(sessionId)).isOk())
        var id = 0
        while (true) {
            val question = api.getQuestion(sessionId, table, id).ok()
            if (!question.hasQuestion()) break
            question.form!!.formItems[0].options!![option].checked = true
            check(api.postQuestion(OneQuestionAnswer(sessionId = sessionId, id = id, tableCode = table, form = question.form)).isOk())
            id++
        }
        check(api.finishTable(FinishTableRequest(sessionId, table)).isOk())
    }

    /** Runs the instruction pages of BatchQuestionActivity to the first table's start screen. */
    fun passInstructions(activity: BatchQuestionActivity) {
        TestServer.waitFor { page(activity) is Instruction1Fragment }
        click(page(activity)!!.requireView(), R.id.btNext)
        TestServer.waitFor { page(activity) is InstructionFragment }
        click(page(activity)!!.requireView(), R.id.btNext)
    }

    /** The text of the latest toast, whether shown with setText or through a custom view. */
    fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()
            ?: (toast.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }
}
