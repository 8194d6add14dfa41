package com.gardatra.depressiondetection.setting.personInfo

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest {
    private lateinit var service: ApiService

    /** Signs a new user in with the app's own service, so each test starts from an empty profile. */
    @Before
    fun signIn() {
        TestServer.start()
        service = HttpModule.retrofit.create(ApiService::class.java)
        val phone = "1390000" + (1000..9999).random()
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
        }
    }

    private fun serverProfile(): UserProfile = runBlocking { (service.getUserProfile() as Results.Success).data!! }

    private fun openInfo(): PersonInfoActivity {
        val activity = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        TestServer.waitFor { activity.userProfile.id == serverProfile().id }
        return activity
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the bottom menu of row and picks the item with that text. */
    private fun pick(activity: PersonInfoActivity, row: Int, text: String) {
        click(activity.findViewById(row)!!)
        var list: ListView? = null
        TestServer.waitFor { list = findList(activity.window.decorView); list != null }
        val index = (0 until list!!.adapter.count).first { list!!.adapter.getItem(it).toString() == text }
        list!!.performItemClick(list!!.adapter.getView(index, null, list), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun changedNameReachesTheServer() {
        val info = openInfo()
        click(info.findViewById(R.id.name)!!)
        val intent = shadowOf(info).nextStartedActivity
        val change = Robolectric.buildActivity(ChangeNameActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        change.findViewById<EditText>(R.id.etName)!!.setText("李明")
        click(change.findViewById(R.id.ivSave)!!)
        assertTrue(change.isFinishing)
        TestServer.waitFor { serverProfile().name == "李明" }
        TestServer.waitFor { info.findViewById<TextView>(R.id.tvName)!!.text.toString() == "李明" }
    }

    @Test
    fun emptyNameIsRefused() {
        runBlocking { service.updateUserProfile(UserProfile(serverProfile().id, "王芳", null, null, null, null)) }
        openInfo()
        val change = Robolectric.buildActivity(ChangeNameActivity::class.java).setup().get()
        TestServer.waitFor { change.findViewById<EditText>(R.id.etName)!!.text.toString() == "王芳" }
        change.findViewById<EditText>(R.id.etName)!!.setText("")
        click(change.findViewById(R.id.ivSave)!!)
        assertFalse(change.isFinishing)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("王芳", serverProfile().name)
    }

    @Test
    fun genderEducationAndMaritalStatusReachTheServer() {
        val info = openInfo()
        pick(info, R.id.gender, info.getString(R.string.female))
        TestServer.waitFor { serverProfile().gender == info.getString(R.string.female) }
        pick(info, R.id.education, info.getString(R.string.graduate))
        TestServer.waitFor { serverProfile().education == info.getString(R.string.graduate) }
        pick(info, R.id.marriage, info.getString(R.string.married))
        TestServer.waitFor { serverProfile().maritalStatus == info.getString(R.string.married) }
        assertEquals(info.getString(R.string.female), serverProfile().gender)
        TestServer.waitFor { info.findViewById<TextView>(R.id.tvMarriage)!!.text.toString() == info.getString(R.string.married) }
    }

    @Test
    fun birthdayReachesTheServerAsYearAndMonth() {
        val info = openInfo()
        click(info.findViewById(R.id.birthday)!!)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as DatePickerDialog
        dialog.datePicker.updateDate(1995, 2, 20)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { serverProfile().birthday == "1995-03" }
    }
}
