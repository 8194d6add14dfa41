/*
 * Robolectric tests of the result screens for a signed-in user. ResultActivity first shows
 * WaitFragment, which polls until the session's table is finished, and then a ResultFragment whose
 * WebView holds the report HTML. When the session's reports are off, it shows FinishFragment
 * instead. reportHtml reads the report once it has loaded. A finished record on the My tab opens
 * the same kind of report through ReportActivity.
 */
package com.gardatra.depressiondetection.result

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.batchquestion.BatchFlow.page
import com.gardatra.depressiondetection.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultTest {

    @Before
    fun setUp() = BatchFlow.signIn()

    /** The HTML the report page loaded, once it has. */
    private fun reportHtml(page: () -> Any?): String {
        // page is called on every poll because the shown fragment changes from WaitFragment to
        // ResultFragment; the wait ends once the ResultFragment's WebView has received its HTML.
        BatchFlow.waitWithClock {
            val fragment = page() as? ResultFragment
            fragment?.view?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL } != null
        }
        // The ResultFragment's root view is taken to be the WebView itself.
        return shadowOf((page() as ResultFragment).requireView() as WebView).lastLoadDataWithBaseURL.data
    }

    @Test
    fun finishedBatchShowsItsComputedReport() {
        val sessionId = BatchFlow.paidSession("gad7")
        BatchFlow.finishByApi(sessionId, "gad7", 2)
        // The session is loaded before ResultActivity is built, so the screen opens on that
        // session.
        BatchFlow.load(sessionId)
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertTrue(page(result) is WaitFragment)

        val html = reportHtml { page(result) }
        // Seven answers scoring 2 each: 14, which the seed ranks as moderate anxiety.
        assertTrue(html.contains(result.getString(R.string.report_total_score, 14)))
        assertTrue(html.contains("GAD-7"))
        assertTrue(html.contains(result.getString(R.string.report_level, "中度焦虑")))
    }

    @Test
    fun reportActivityShowsTheReportOfAFinishedRecord() {
        val sessionId = BatchFlow.paidSession("gad7")
        // Seven answers scoring 1 each give 7, which is expected at the mild level.
        BatchFlow.finishByApi(sessionId, "gad7", 1)
        // The finished record on the My tab opens its report.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bnv)!!.selectedItemId = R.id.my
        val records = main.findViewById<RecyclerView>(R.id.rvPerson)!!
        lateinit var record: View
        // Looks only at rows already laid out, for the one whose title ends with the session id.
        TestServer.waitFor {
            (0 until records.childCount).map { records.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.endsWith(sessionId) == true }
                ?.also { record = it } != null
        }
        record.performClick()
        val report = BatchFlow.open(ReportActivity::class.java)

        val html = reportHtml { page(report) }
        assertTrue(html.contains(report.getString(R.string.report_total_score, 7)))
        assertTrue(html.contains(report.getString(R.string.report_level, "轻度焦虑")))
    }

    @Test
    fun batchWithReportsOffEndsOnFinishFragment() {
        // An organisation session whose batch has reports turned off.
        BatchFlow.load(BatchFlow.orgSession("B2023007"))
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertTrue(page(result) is FinishFragment)

        // Set to 2 first, so that the reset to 0 by the start button can be seen.
        AppViewModel.get().mainActivityInfo.pagePosition.value = 2
        BatchFlow.click(page(result)!!.requireView(), R.id.btStart)
        BatchFlow.started(MainActivity::class.java)
        assertEquals(0, AppViewModel.get().mainActivityInfo.pagePosition.value)
    }

    @Test
    fun reportNotReadyKeepsWaitFragmentPolling() {
        val sessionId = BatchFlow.paidSession("gad7")
        BatchFlow.load(sessionId)
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // Several rounds of polling while the table is still open.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        assertTrue(page(result) is WaitFragment)

        // Finishing with every answer at 0 gives a total score of 0 on the report.
        BatchFlow.finishByApi(sessionId, "gad7", 0)
        val html = reportHtml { page(result) }
        assertTrue(html.contains(result.getString(R.string.report_total_score, 0)))
    }
}
