/*
 * Robolectric tests of SettingActivity and of the personal info screens it opens, run against the
 * local TestServer. They cover the update download and install intent, and edits of the name and
 * other profile fields reaching the server. They also check the name rules, the dial, market and
 * agreement intents, clearing the files folder, and signing out. The click and confirm helpers
 * idle the main looper after each action so the posted work runs before the checks. Several tests
 * sign in a new random user, so profile changes do not meet those of other tests.
 */
package com.gardatra.depressiondetection.setting

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfile
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.setting.personInfo.ChangeNameActivity
import com.gardatra.depressiondetection.setting.personInfo.PersonInfoActivity
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    /**
     * Builds a new SettingActivity on each call, taken through setup().
     */
    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun click(activity: android.app.Activity, id: Int) {
        activity.findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the confirming button of the two-button dialog the screen shows. */
    private fun confirm(activity: SettingActivity) {
        // The newest DialogFragment is the one just opened; R.id.action2 is its confirming button.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<android.view.View>(R.id.action2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun updateCheckDownloadsTheNewApkFromTheServer() {
        // A newer version goes live on the server; the finally block publishes the earlier version
        // again, so other tests see no update.
        TestServer.server.publishVersion("1.2.0", "1.0.0", "新版本说明")
        try {
            val activity = open()
            click(activity, R.id.updateVersion)
            TestServer.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertTrue(shadowOf(dialog).title.contains("1.2.0"))

            // The positive button starts the download into the app's files folder.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val apk = File(activity.filesDir, "data/depression-1.2.0.apk")
            var install: Intent? = null
            // The lambda stores the started intent as it polls, so the wait and the read use the
            // same intent.
            TestServer.waitFor { install = shadowOf(activity).nextStartedActivity; install != null }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // The install intent's data points at the downloaded file.
            assertEquals(apk.absolutePath, install!!.data!!.path)
            // The file holds exactly the text the server serves for that version.
            assertEquals("Stand-in package of version 1.2.0", apk.readText())
        } finally {
            TestServer.server.publishVersion("1.0.0", "1.0.0", "首个版本")
        }
    }

    /** Signs a new user in as LoginActivity does (the stored profile of an earlier user is cleared). */
    private fun signInNewUser(): ApiService {
        // A new random phone, then the stored profile of the previous user is removed on the IO
        // dispatcher.
        BatchFlow.signIn("1390000" + (1000..9999).random())
        runBlocking(Dispatchers.IO) { UserProfileManager.clearUserProfile() }
        return BatchFlow.api
    }

    /**
     * The cast throws if the profile call fails; data must not be null.
     */
    private fun serverProfile(service: ApiService): UserProfile =
        runBlocking { (service.getUserProfile() as Results.Success).data!! }

    /** Opens the DialogX bottom menu of row and picks the item with that text. */
    private fun pick(activity: PersonInfoActivity, row: Int, text: String) {
        click(activity, row)
        var list: ListView? = null
        var index = -1
        // The menu's list can appear late, so the lookup for the newest ListView and the item's
        // index repeats on each poll.
        TestServer.waitFor {
            list = lists(activity.window.decorView).lastOrNull()
            index = list?.let { l -> (0 until l.adapter.count).firstOrNull { l.adapter.getItem(it).toString() == text } } ?: -1
            index >= 0
        }
        // Let the menu settle, then press and tap as a finger would (the menu ignores taps while it moves).
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        // ACTION_CANCEL ends the gesture without an up event, so only performItemClick below picks
        // the item.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_CANCEL)) {
            list!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        // getView builds the row view for that index, which performItemClick passes on to the
        // listener.
        list!!.performItemClick(list!!.adapter.getView(index, null, list), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects every ListView under view, depth-first; the last one found is taken to be the
     * newest menu.
     */
    private fun lists(view: android.view.View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun personInfoChangesReachTheServer() {
        val service = signInNewUser()
        val settings = open()
        click(settings, R.id.personInfo)
        // The intent that the personal info tap started opens the info screen with its extras.
        val infoScreen = Robolectric.buildActivity(PersonInfoActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val info = infoScreen.get()
        // The screen's profile id matching the server's shows that the profile has loaded.
        TestServer.waitFor { info.userProfile.id == serverProfile(service).id }

        click(info, R.id.name)
        // Paused, as the screen under a newly started one would be.
        infoScreen.pause()
        val changeScreen = Robolectric.buildActivity(ChangeNameActivity::class.java, shadowOf(info).nextStartedActivity).setup()
        val change = changeScreen.get()
        // The screen reads the stored profile on another thread before it takes the save tap.
        TestServer.waitFor { change.findViewById<android.view.View>(R.id.ivSave)!!.hasOnClickListeners() }
        change.findViewById<EditText>(R.id.etName)!!.setText("李明")
        click(change, R.id.ivSave)
        // The save tap closes the screen at once.
        assertTrue(change.isFinishing)
        // The save goes on in the finishing screen's scope: a device destroys that screen only later.
        TestServer.waitFor { serverProfile(service).name == "李明" }
        changeScreen.pause().stop().destroy()
        // Brought back in front, as when the change screen closes.
        infoScreen.resume()

        // Each pick waits for the server profile to hold the chosen value before the next one.
        pick(info, R.id.gender, info.getString(R.string.female))
        TestServer.waitFor { serverProfile(service).gender == info.getString(R.string.female) }
        pick(info, R.id.education, info.getString(R.string.graduate))
        TestServer.waitFor { serverProfile(service).education == info.getString(R.string.graduate) }
        pick(info, R.id.marriage, info.getString(R.string.married))
        TestServer.waitFor { serverProfile(service).maritalStatus == info.getString(R.string.married) }

        click(info, R.id.birthday)
        val date = ShadowAlertDialog.getLatestAlertDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so month 2 reaches the server as "03".
        date.datePicker.updateDate(1995, 2, 20)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { serverProfile(service).birthday == "1995-03" }
        // The name saved earlier is still on the server after the later field edits.
        assertEquals("李明", serverProfile(service).name)
        // The screen refreshes its rows after the saves; the wait lets the married text show.
        TestServer.waitFor { info.findViewById<TextView>(R.id.tvMarriage)!!.text.toString() == info.getString(R.string.married) }
        assertEquals("李明", info.findViewById<TextView>(R.id.tvName)!!.text.toString())
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in a view of its own). */
    private fun toastText(): String? {
        // Depth-first: the text of the first TextView under v, or null if there is none.
        fun find(v: android.view.View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // getTextOfLatestToast can be null for a toast built from a custom view; its views are
        // then searched for the text.
        return ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: find(it.view) }
    }

    @Test
    fun nameIsCheckedBeforeSaving() {
        val service = signInNewUser()
        // Stores the server's profile with another name, so the change screen starts from that
        // name.
        runBlocking(Dispatchers.IO) { UserProfileManager.updateUserProfile(serverProfile(service).copy(name = "王芳")) }
        val change = Robolectric.buildActivity(ChangeNameActivity::class.java).setup().get()
        TestServer.waitFor { change.findViewById<EditText>(R.id.etName)!!.text.toString() == "王芳" }
        // Empty, or other than letters and Chinese characters: refused, the screen stays (the field
        // itself takes at most 14 characters).
        for ((name, tip) in listOf("" to R.string.name_null, "Li Ming" to R.string.name_constraint_content)) {
            change.findViewById<EditText>(R.id.etName)!!.setText(name)
            // The main looper clock moves on 600 ms before each save tap.
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
            click(change, R.id.ivSave)
            assertEquals(change.getString(tip), toastText())
            assertFalse(change.isFinishing)
        }
        // No refused save changed the server's name.
        assertEquals("王芳", serverProfile(service).name)
    }

    @Test
    fun callCustomerServiceDialsTheNumber() {
        val activity = open()
        click(activity, R.id.customService)
        confirm(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The dial intent carries the service number as a tel: URI.
        assertEquals("tel:055500000000", intent.dataString)
    }

    @Test
    fun rateAppOpensTheMarketPage() {
        val activity = open()
        click(activity, R.id.toScore)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The market URI names the app's package.
        assertEquals("market://details?id=com.gardatra.depressiondetection", intent.dataString)
    }

    @Test
    fun clearCacheEmptiesTheFilesFolder() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val cached = File(context.filesDir, "cache/record.bin")
        cached.parentFile!!.mkdirs()
        // 3 × 1048576 / 2 = 1572864 bytes, that is 1.5 × 1024², shown as "1.50MB".
        cached.writeBytes(ByteArray(3 * 1048576 / 2))
        val activity = open()
        val size = activity.findViewById<TextView>(R.id.tvCache)!!
        assertEquals("1.50MB", size.text.toString())

        click(activity, R.id.clearCache)
        confirm(activity)
        assertFalse(cached.exists())
        // The files folder itself is kept; only its contents go.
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
            // Each page's URL is BASE_URL plus "agreements#/" and the page name, passed in the
            // "url" extra.
            val url = "${HttpModule.BASE_URL}agreements#/$page"
            assertEquals(url, intent.getStringExtra("url"))
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            // The WebView screen loads exactly the URL it was given.
            assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun signOutReturnsToLoginAndDropsTheSession() {
        // A fixed phone, signed in straight through ApiService rather than BatchFlow.
        val phone = "13800001001"
        val service = HttpModule.retrofit.create(ApiService::class.java)
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
            // The profile call works before sign-out, so the failure below is caused by signing
            // out.
            assertTrue(service.getUserProfile().isOk())
        }
        val activity = open()
        click(activity, R.id.logOut)
        confirm(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The same client no longer gets the profile, so its session is no longer accepted.
        assertFalse(runBlocking { service.getUserProfile() }.isOk())
    }
}
