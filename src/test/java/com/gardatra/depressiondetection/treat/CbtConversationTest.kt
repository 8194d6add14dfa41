/*
 * Drives the CBT treatment conversation against the test server, with Robolectric's media player
 * narrating silence. answerNext polls the question fragment until it offers an unanswered dialog,
 * an unchecked single-choice widget or the finish view. It fills dialogs with fixed text, queued
 * slider values or the first option, then waits for the dialog to leave. The first test leaves a
 * conversation, checks that the recreated screen closes, resumes it from the records list to its
 * end, then checks the stored thought and its detail screen. The second test shows that a user
 * without the service gets a refusal that closes the screen.
 */
package com.gardatra.depressiondetection.treat

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.main.treat.CbtRecordsActivity
import com.gardatra.depressiondetection.main.treat.TreatDetailActivity
import com.gardatra.depressiondetection.tables.treatment.CbtAutoIncreaseTextDialog
import com.gardatra.depressiondetection.tables.treatment.CbtRadioDialog
import com.gardatra.depressiondetection.tables.treatment.QuestionFragment
import com.gardatra.depressiondetection.tables.treatment.SingleChoiceDetailItem
import com.gardatra.depressiondetection.tables.treatment.SingleChoiceWidget
import com.gardatra.depressiondetection.tables.treatment.SliderDialog
import com.gardatra.depressiondetection.tables.treatment.TextFieldDialog
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import com.gardatra.depressiondetection.model.entity.CbtServiceStatus
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.warkiz.widget.IndicatorSeekBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class CbtConversationTest {
    @Before
    fun setUp() {
        TestServer.start()
        // The seeded nodes carry no narration, so the player gets an empty address: a short silence here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), ShadowMediaPlayer.MediaInfo(10, 0))
    }

    /**
     * Collects matching views depth first, parents before children; isShown drops views that are
     * hidden or sit under a hidden parent, so options of collapsed widgets are never counted.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v) && v.isShown) out.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Answers whatever the conversation asks now; false once it has ended. */
    private fun answerNext(fragment: QuestionFragment, sliders: ArrayDeque<Int>, answered: MutableSet<Any>): Boolean {
        // A visible finish view is how the conversation signals its end, and is the poll's third
        // way out.
        val finish = fragment.requireView().findViewById<View>(R.id.flFinish)
        var dialog: DialogFragment? = null
        var radio: SingleChoiceDetailItem? = null
        TestServer.waitFor {
            // lets the narration (a short silence) play to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Dialogs in answered are skipped, so one already filled is not picked again while it
            // is still attached.
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull { it.isResumed && it.view != null && it !in answered }
            // the options of a question not answered yet
            radio = find(fragment.requireView(), SingleChoiceWidget::class.java)
                .firstOrNull { w -> find(w, SingleChoiceDetailItem::class.java).none { it.isChecked } }
                ?.let { find(it, SingleChoiceDetailItem::class.java).firstOrNull() }
            dialog != null || radio != null || finish.visibility == View.VISIBLE
        }
        // Copied to a val because dialog is a var captured by the lambda, which Kotlin will not
        // smart cast in the when below.
        val d = dialog
        // An open dialog takes priority over unanswered options, and both take priority over
        // ending.
        when {
            d is TextFieldDialog -> {
                d.requireView().findViewById<EditText>(R.id.etComment).setText("我什么事都做不好")
                d.requireView().findViewById<View>(R.id.action).performClick()
            }
            d is CbtAutoIncreaseTextDialog -> {
                d.requireView().findViewById<EditText>(R.id.etComment).setText("上周的报告被退回了")
                d.requireView().findViewById<View>(R.id.action).performClick()
            }
            d is SliderDialog -> {
                // removeFirst throws on an empty deque, so a slider beyond those planned fails the
                // test instead of getting a made-up value.
                d.requireView().findViewById<IndicatorSeekBar>(R.id.seekBar).progress = sliders.removeFirst()
                d.requireView().findViewById<View>(R.id.action).performClick()
            }
            d is CbtRadioDialog -> {
                val list = d.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                // The dialog can show before its option rows are bound.
                TestServer.waitFor { list.childCount > 0 }
                list.getChildAt(0).performClick()
                d.requireView().findViewById<View>(R.id.action).performClick()
            }
            // Any other dialog type fails at once instead of leaving the loop waiting.
            d != null -> error("unexpected dialog $d")
            // Needs !! because radio is a captured var, so no smart cast applies.
            radio != null -> radio!!.performClick()
            else -> return false
        }
        // Only dialogs are recorded; an answered single choice is recognised by its checked item.
        if (d != null) answered.add(d)
        // For a single-choice answer d is null and this wait ends at once.
        TestServer.waitFor { d == null || !d.isAdded }
        return true
    }

    @Test
    fun aConversationLeftMidwayContinuesFromTheRecordListToItsEndAndItsRecordShowsInTheDetail() {
        val api = signIn("13800000012")
        activateService(api)
        // Shared by both screens, so every dialog filled in either is remembered.
        val answered = mutableSetOf<Any>()
        // the thought, then the conversation is left at the mood question
        val left = Robolectric.buildActivity(XiaoYuTreatActivity::class.java).setup()
        val leftFragment = left.get().supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().single()
        answerNext(leftFragment, ArrayDeque(), answered)
        // Waiting for the mood dialog ensures the thought answer was taken before the screen is
        // left.
        TestServer.waitFor { leftFragment.childFragmentManager.fragments.any { it is CbtRadioDialog && it.isResumed } }
        // Turned there, the screen is made anew from its saved state, and closes at once.
        val state = Bundle()
        // Runs the lifecycle down to destroy and keeps the saved state, as a rotation would.
        left.pause().stop().saveInstanceState(state).destroy()
        // A fresh controller with the same intent is created from that saved Bundle.
        assertTrue(Robolectric.buildActivity(XiaoYuTreatActivity::class.java, left.get().intent).create(state).get().isFinishing)

        // 继续治疗 on the record in the list of records on treatment
        val records = Robolectric.buildActivity(
            CbtRecordsActivity::class.java,
            Intent(left.get(), CbtRecordsActivity::class.java).putExtra("cbtServiceStatus", CbtServiceStatus.activated)
        ).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        // The continue link shows only after the first row is bound, and that row is taken to be
        // the conversation just left.
        TestServer.waitFor { list.childCount > 0 && list.getChildAt(0).findViewById<View>(R.id.tvGoOn)?.isShown == true }
        list.getChildAt(0).findViewById<View>(R.id.tvGoOn).performClick()
        // The intent the continue link started opens the resumed conversation.
        val activity = Robolectric.buildActivity(XiaoYuTreatActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().single()
        // the first answer after continuing is stored
        answerNext(fragment, ArrayDeque(), answered)
        // Polls the server until the mood picked as the first option appears on the last thought.
        TestServer.waitFor { runBlocking { api.getLastThought() }.ok()!!.mood == "难过" }
        // mood degree, thought degree, then the thought degree and mood after the new thought
        val sliders = ArrayDeque(listOf(70, 80, 30, 40))
        // Caps the loop at 30 answers, so a conversation that never finishes fails instead of
        // hanging.
        var steps = 0
        while (answerNext(fragment, sliders, answered)) {
            check(++steps < 30) { "the conversation did not end" }
        }
        // An empty queue means exactly four sliders were asked.
        assertTrue(sliders.isEmpty())

        // The final record holds the text field's answer, the chosen mood and trap, and is no
        // longer on treatment.
        val record = runBlocking { api.getLastThought() }.ok()!!
        assertEquals("我什么事都做不好", record.content)
        assertEquals("难过", record.mood)
        assertEquals("读心术", record.thinkingTrap)
        assertTrue(!record.isOnTreat())

        val detail = Robolectric.buildActivity(
            TreatDetailActivity::class.java,
            Intent(activity, TreatDetailActivity::class.java)
                .putExtra("record", record).putExtra("cbtServiceStatus", CbtServiceStatus.activated)
        ).setup().get()
        // The detail loads asynchronously, so its texts are polled until the trap name shows.
        TestServer.waitFor { detail.composeTexts().any { it.contains("读心术") } }
        val texts = detail.composeTexts()
        // the belief before treatment on the record's card, the re-rated one on the stage's card
        assertTrue(texts.contains("80%"))
        assertTrue(texts.contains("30%"))
        // The record's conclusion must appear somewhere in the detail texts.
        assertTrue(texts.any { it.contains(record.topdDetail!!.conclusion) })
    }

    @Test
    fun withoutAnActiveServiceTheConversationIsRefusedAndTheScreenCloses() {
        // Signed in without activateService, so this user has no active service.
        signIn("13800000014")
        val controller = Robolectric.buildActivity(XiaoYuTreatActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().single()
        var dialog: OneActionDialog? = null
        // Polls until the refusal dialog exists and has its view.
        TestServer.waitFor {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<OneActionDialog>().firstOrNull()
            dialog?.view != null
        }
        assertEquals("疏导服务未开通或已到期", dialog!!.content)
        dialog!!.requireView().findViewById<View>(R.id.action).performClick()
        // Its single action closes the screen.
        TestServer.waitFor { controller.get().isFinishing }
    }
}
