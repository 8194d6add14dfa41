package com.gardatra.depressiondetection.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun click(activity: SettingActivity, id: Int) {
        activity.findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the confirming button of the two-button dialog the screen shows. */
    private fun confirm(activity: SettingActivity) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<android.view.View>(R.id.action2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun callCustomerServiceDialsTheNumber() {
        val activity = open()
        click(activity, R.id.customService)
        confirm(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:055500000000", intent.dataString)
    }

    @Test
    fun rateAppOpensTheMarketPage() {
        val activity = open()
        click(activity, R.id.toScore)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.gardatra.depressiondetection", intent.dataString)
    }

    @Test
    fun clearCacheEmptiesTheFilesFolder() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val cached = File(context.filesDir, "cache/record.bin")
        cached.parentFile!!.mkdirs()
        cached.writeBytes(ByteArray(3 * 1048576 / 2))
        val activity = open()
        val size = activity.findViewById<TextView>(R.id.tvCache)!!
        assertEquals("1.50MB", size.text.toString())

        click(activity, R.id.clearCache)
        confirm(activity)
        assertFalse(cached.exists())
        assertTrue(context.filesDir.exists())
        assertEquals("0MB", size.text.toString())
    }

    @Test
    fun agreementPagesOpenInTheWebView() {
        val activity = open()
        for ((id, page) in listOf(R.id.tvUserProtocol to "user", R.id.tvPrivacyPolicy to "privacy")) {
            click(activity, id)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            val url = "${HttpModule.BASE_URL}agreements#/$page"
            assertEquals(url, intent.getStringExtra("url"))
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun signOutReturnsToLoginAndDropsTheSession() {
        val phone = "13800001001"
        val service = HttpModule.retrofit.create(ApiService::class.java)
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
            assertTrue(service.getUserProfile().isOk())
        }
        val activity = open()
        click(activity, R.id.logOut)
        confirm(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertFalse(runBlocking { service.getUserProfile() }.isOk())
    }
}
