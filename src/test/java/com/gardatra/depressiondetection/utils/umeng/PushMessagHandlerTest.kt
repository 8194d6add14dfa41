/*
 * Robolectric tests of how PushMessagHandler.dealCustomMessage treats custom push messages while a
 * user is signed in against TestServer. Before each test the user signs in; the test then opens
 * SettingActivity, passes a message built by message() to the handler, and idles the main looper
 * so any posted work runs. The first test expects exactly one dialog, whose action button starts
 * LoginActivity and after which the profile request is refused. The second test expects no dialog
 * and a profile request that still succeeds.
 */
package com.gardatra.depressiondetection.utils.umeng

import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.setting.SettingActivity
import com.umeng.message.entity.UMessage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagHandlerTest {
    private lateinit var service: ApiService

    /**
     * Runs before each test: it asks the test server for a code for the phone, then logs in with
     * the code the server recorded, so every test starts signed in.
     */
    @Before
    fun signIn() {
        TestServer.start()
        service = HttpModule.retrofit.create(ApiService::class.java)
        val phone = "13800002001"
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
        }
    }

    /**
     * Builds a push message with custom display type whose body carries the given custom text;
     * msg_id is fixed.
     */
    private fun message(custom: String) =
        UMessage(JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", JSONObject().put("custom", custom)))

    @Test
    fun offlineMessageSignsTheUserOut() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        PushMessagHandler.dealCustomMessage(message("离线"))
        // Idling the main looper runs what the handler posted, so the dialog is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test unless exactly one DialogFragment is attached.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The profile request must fail after the click, so the sign-out reached the session that
        // requests use, not only the screen.
        assertFalse(runBlocking { service.getUserProfile() }.isOk())
    }

    @Test
    fun otherMessagesLeaveTheUserSignedIn() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        PushMessagHandler.dealCustomMessage(message("通知"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.supportFragmentManager.fragments.none { it is DialogFragment })
        // The same profile call still succeeds, so a message with other custom text leaves the
        // session in place.
        assertTrue(runBlocking { service.getUserProfile() }.isOk())
    }
}
