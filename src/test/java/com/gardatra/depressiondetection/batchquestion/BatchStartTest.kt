/*
 * Tests the organisation batch from start to first table, for a new user each time. setUp signs in
 * a random phone and has the server add a batch of phq9 and hamd that asks all six personal
 * fields. The first test follows the main screen's offer through the info form and instructions to
 * the start screen, then reads the stored answers and status back from the server. The second
 * shows the form holding on an empty name. fill enters every field as a user would and waits until
 * the fragment has taken the spinner choices.
 */
package com.gardatra.depressiondetection.batchquestion

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.batchquestion.BatchFlow.api
import com.gardatra.depressiondetection.batchquestion.BatchFlow.ok
import com.gardatra.depressiondetection.batchquestion.BatchFlow.click
import com.gardatra.depressiondetection.batchquestion.BatchFlow.page
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.main.ToTestDialog
import com.gardatra.depressiondetection.tables.self.TableSelfStartActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BatchStartTest {

    private lateinit var sessionId: String

    /** A new user whose organisation has just set up a batch that asks every personal question first. */
    @Before
    fun setUp() {
        // This draws a number from 13600001000 to 13600009999, so each run most likely signs in a
        // user with no earlier batches on the server.
        val phone = "1360000" + (1000..9999).random()
        BatchFlow.signIn(phone)
        sessionId = TestServer.server.addOrgBatch(phone, listOf("phq9", "hamd"),
            listOf("identifier", "name", "birthday", "gender", "education", "maritalStatus"))
    }

    @Test
    fun orgBatchOfferedAtStartBeginsWithTheFormAndGoesOnToTheFirstTable() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.waitFor { screen.get().supportFragmentManager.fragments.any { it is ToTestDialog } }
        // Turned while the offer shows, the screen offers the batch anew, in place of the old one.
        screen.recreate()
        val main = screen.get()
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it is ToTestDialog && it.view != null } }
        // Recreation must not stack a second offer on top of the one the fragment manager
        // restored.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is ToTestDialog })
        val dialog = main.supportFragmentManager.fragments.first { it is ToTestDialog }
        click(dialog.requireView(), R.id.btAgree)

        val form = BatchFlow.open(BatchQuestionActivity::class.java)
        assertTrue(page(form) is UploadInfoFragment)
        // All six rows show because setUp asked for all six fields.
        for (id in listOf(R.id.llIdentifier, R.id.llName, R.id.llBirthday, R.id.llGender, R.id.llEducation, R.id.llMarriage)) {
            assertEquals(View.VISIBLE, form.findViewById<View>(id).visibility)
        }
        fill(form)
        click(form.window.decorView, R.id.btNext)
        BatchFlow.passInstructions(form)

        val start = BatchFlow.open(TableSelfStartActivity::class.java)
        assertTrue(start.findViewById<TextView>(R.id.tvTips).text.contains("最近两周"))
        // The name and identifier typed in fill must arrive in the batch's stored info.
        val info = runBlocking { api.getBatchQuestions(sessionId).ok()!!.info }
        assertEquals("Zhang", info["name"])
        assertEquals("A123", info["identifier"])
        assertEquals(2, runBlocking { api.getBatchTables(sessionId).ok()!!.status })
    }

    @Test
    fun formRefusesAnEmptyRequiredField() {
        // The activity is built directly, not from a started intent, so the batch is loaded into
        // AppViewModel here first.
        BatchFlow.load(sessionId)
        val form = Robolectric.buildActivity(BatchQuestionActivity::class.java).setup().get()
        fill(form)
        form.findViewById<EditText>(R.id.etName).setText("")
        click(form.window.decorView, R.id.btNext)

        // The refusal is visible only as the name_null toast; the form page stays in place.
        TestServer.waitFor { BatchFlow.latestToast() == form.getString(R.string.name_null) }
        assertTrue(page(form) is UploadInfoFragment)
    }

    /** Fills every field as a user would: typing, picking a month, and choosing from the spinners. */
    private fun fill(form: BatchQuestionActivity) {
        form.findViewById<EditText>(R.id.etIdentifier).setText("A123")
        form.findViewById<EditText>(R.id.etName).setText("Zhang")
        // click waits for the field, taps it and moves the clock 600 ms. The latest dialog is then
        // the date picker, and accepting its default date fills tvBirthday1.
        click(form.window.decorView, R.id.tvBirthday1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.spinnerGender, R.id.spinnerEducation, R.id.spinnerMarriage)) {
            // setSelection changes each spinner's choice so its listener runs; the wait below
            // lasts until gender, education and marriage are all non-empty on the page.
            form.findViewById<Spinner>(id).setSelection(1)
        }
        val page = page(form) as UploadInfoFragment
        TestServer.waitFor { listOf(page.gender, page.education, page.marriage).none { it.isNullOrEmpty() } }
        assertTrue(form.findViewById<TextView>(R.id.tvBirthday1).text.isNotEmpty())
    }
}
