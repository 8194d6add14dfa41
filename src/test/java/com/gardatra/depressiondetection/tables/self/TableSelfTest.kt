package com.gardatra.depressiondetection.tables.self

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.batchquestion.BatchFlow.api
import com.gardatra.depressiondetection.batchquestion.BatchFlow.ok
import com.gardatra.depressiondetection.batchquestion.BatchFlow.click
import com.gardatra.depressiondetection.batchquestion.BatchFlow.page
import com.gardatra.depressiondetection.batchquestion.BatchQuestionActivity
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.result.ResultActivity
import com.gardatra.depressiondetection.utils.GSON
import com.gardatra.depressiondetection.widget.question.singlechoice.ClickableReplacementSpan
import com.gardatra.depressiondetection.widget.question.singlechoice.SingleChoiceInputItem
import com.gardatra.depressiondetection.widget.question.singlechoice.WheelDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TableSelfTest {

    private lateinit var screen: ActivityController<TableSelfActivity>

    @Before
    fun setUp() {
        // utilcode finds the activities through the callbacks it registers when it starts, which on
        // a device is before any screen.
        Utils.init(RuntimeEnvironment.getApplication())
        BatchFlow.signIn()
    }

    /** Buys a batch of the table and goes, as after paying, through the instructions into the table. */
    private fun openTable(table: String): Pair<String, TableSelfActivity> {
        val sessionId = BatchFlow.paidSession(table)
        BatchFlow.load(sessionId)
        BatchFlow.passInstructions(Robolectric.buildActivity(BatchQuestionActivity::class.java).setup().get())
        val start = BatchFlow.open(TableSelfStartActivity::class.java)
        click(start.window.decorView, R.id.btNext)
        screen = Robolectric.buildActivity(TableSelfActivity::class.java, BatchFlow.started(TableSelfActivity::class.java)).setup()
        return sessionId to screen.get()
    }

    /** Taps the blank of the question's sentence, which opens the wheel of its choices. */
    private fun openWheel(activity: TableSelfActivity, page: View): WheelDialog<*> {
        val text = page.findViewById<ViewGroup>(R.id.questionContainer).getChildAt(0) as TextView
        (text.text as Spanned).getSpans(0, text.text.length, ClickableReplacementSpan::class.java).single().onClick(text)
        TestServer.waitFor { activity.supportFragmentManager.fragments.any { it is WheelDialog<*> } }
        return activity.supportFragmentManager.fragments.first { it is WheelDialog<*> } as WheelDialog<*>
    }

    /** The page of question number n (1-based, as its title shows it). */
    private fun question(activity: TableSelfActivity, n: Int): View {
        TestServer.waitFor { page(activity)?.view?.findViewById<TextView>(R.id.title)?.text?.startsWith("$n、") == true }
        return page(activity)!!.requireView()
    }

    private fun options(page: View) = page.findViewById<ViewGroup>(R.id.questionContainer).getChildAt(0) as ViewGroup

    private fun report(sessionId: String) = runBlocking { GSON.ins.toJsonTree(api.getBatchReport(sessionId).ok()).asJsonObject }

    @Test
    fun answeringEveryQuestionFinishesTheTableAndTheReportHasTheChosenScores() {
        val (sessionId, activity) = openTable("gad7")
        val chosen = listOf(0, 1, 2, 3, 1, 2, 3)
        chosen.forEachIndexed { i, option -> shadowOf(options(question(activity, i + 1)).getChildAt(option)).checkedPerformClick() }
        val last = page(activity)!!.requireView()
        TestServer.waitFor { last.findViewById<Button>(R.id.btNext).text == activity.getString(R.string.finish) }
        click(last, R.id.btNext)

        BatchFlow.started(ResultActivity::class.java)
        // GAD-7 scores each answer by its option's position.
        val report = report(sessionId)
        assertEquals(chosen.sum(), report["totalScore"].asInt)
        assertEquals(chosen.sum(), report.getAsJsonArray("tables")[0].asJsonObject["score"].asInt)
    }

    @Test
    fun goingOnWithoutAnAnswerIsRefused() {
        val (sessionId, activity) = openTable("gad7")
        val first = question(activity, 1)
        assertFalse(first.findViewById<View>(R.id.btNext).isEnabled)
        assertFalse(first.findViewById<View>(R.id.btPre).isEnabled)
        // Nothing was recorded: the server still starts the table at its first question.
        assertEquals(0, runBlocking { api.getQuestion(sessionId, "gad7").ok().id })
    }

    @Test
    fun anOptionThatRequiresACommentAsksForIt() {
        val (sessionId, activity) = openTable("sleep")
        // The first two questions are answered on the wheel: its first entry each time.
        for (n in 1..2) {
            val page = question(activity, n)
            click(openWheel(activity, page).requireView(), R.id.tvOk)
            click(page, R.id.btNext)
        }
        val page = question(activity, 3)
        val other = options(page).getChildAt(3) as SingleChoiceInputItem
        shadowOf(other.getChildAt(0)).checkedPerformClick()
        val hint = other.getChildAt(1) as TextView
        val comment = other.getChildAt(2) as EditText
        assertEquals(View.VISIBLE, comment.visibility)
        assertEquals("请说明具体原因", hint.text.toString())
        assertFalse(page.findViewById<View>(R.id.btNext).isEnabled)

        comment.setText("邻居装修")
        assertTrue(page.findViewById<View>(R.id.btNext).isEnabled)
        click(page, R.id.btNext)
        BatchFlow.started(ResultActivity::class.java)
        val recorded = runBlocking { api.getQuestion(sessionId, "sleep", 2).ok() }
        assertEquals("邻居装修", recorded.form!!.formItems[0].options!![3].comment)
        // 21点前 (0) + 7以上 (0) + 其他 (1).
        assertEquals(1, report(sessionId)["totalScore"].asInt)
    }

    @Test
    fun turningTheScreenWithTheWheelOpenClosesThePage() {
        // The main screen lies below the table, as on a device.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val (_, activity) = openTable("sleep")
        openWheel(activity, question(activity, 1))
        // As on a device, the page is destroyed and made anew from its saved state.
        val state = Bundle()
        screen.pause().stop().saveInstanceState(state).destroy()
        val again = Robolectric.buildActivity(TableSelfActivity::class.java, activity.intent).create(state)
        // The table's state is not kept, so the new page closes at once, wheel and all.
        assertTrue(again.get().isFinishing)
    }
}
