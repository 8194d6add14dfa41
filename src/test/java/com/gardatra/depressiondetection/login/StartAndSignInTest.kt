/*
 * Exercises the app's start and sign-in against TestServer. It covers the consent dialog on first
 * start and its stored answer, where a start leads with and without a session, the update dialogs,
 * SMS-code sign-in and its refusals, the main screen's tabs, and the sign-in dialog an
 * unauthorised call opens. setUp clears HttpModule's cookies, so each test begins signed out.
 * Tests that need a session call signIn, which requests a code, reads it back with the server's
 * lastCode and logs in. The helpers read the consent preferences, peek at the next started
 * activity, tap after the click guard and read toast text.
 */
package com.gardatra.depressiondetection.login

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.widget.OneActionDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The start and sign-in jobs, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private val phone = "13800000000"
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        // Clearing the cookies drops any session an earlier test left; start comes first because
        // the server must exist before HttpModule is touched.
        HttpModule.cookieManager.clear()
    }

    private fun prefs() = app.getSharedPreferences(WelcomeActivity.sharedPreferencesName, Context.MODE_PRIVATE)

    private fun launchWelcome(): ActivityController<WelcomeActivity> =
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()

    /**
     * A peek leaves the intent queued, so the wait and the assertion can read it again.
     */
    private fun nextStarted(controller: ActivityController<*>): String? =
        shadowOf(controller.get()).peekNextStartedActivity()?.component?.className

    private fun signIn() = runBlocking {
        val api = HttpModule.retrofit.create(ApiService::class.java)
        api.getCode(phone)
        assertTrue(api.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
    }

    @Test
    fun firstStartAsksForConsentThenOpensSignIn() {
        val welcome = launchWelcome()
        var dialog: PrivacyDialog? = null
        TestServer.waitFor {
            dialog = welcome.get().supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()
            dialog != null
        }
        // Agreeing stores tagAgreePrivacy and moves the start on to sign-in.
        dialog!!.requireView().findViewById<Button>(R.id.btAgree).performClick()
        TestServer.waitFor { nextStarted(welcome) != null }
        assertTrue(prefs().getBoolean(WelcomeActivity.tagAgreePrivacy, false))
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome))

        // A later start goes on without asking again: not signed in, so to sign-in.
        val again = launchWelcome()
        TestServer.waitFor { nextStarted(again) != null }
        assertEquals(LoginActivity::class.java.name, nextStarted(again))
        assertTrue(again.get().supportFragmentManager.fragments.none { it is PrivacyDialog })
    }

    @Test
    fun signedInStartOpensMainScreen() {
        // commit writes synchronously, so the welcome screen sees consent already given and skips
        // the dialog.
        prefs().edit().putBoolean(WelcomeActivity.tagAgreePrivacy, true).commit()
        signIn()
        val welcome = launchWelcome()
        TestServer.waitFor { nextStarted(welcome) != null }
        assertEquals(MainActivity::class.java.name, nextStarted(welcome))
    }

    @Test
    fun newerVersionAtStartShowsTheUpdate() {
        // The arguments are the latest version, the minimum version and the notes. A minimum of
        // 9.0.0 above the installed 1.0.0 makes the update mandatory.
        TestServer.server.publishVersion("9.0.0", "9.0.0", "新版本说明")
        try {
            val welcome = launchWelcome()
            // The wait accepts any fragment or any dialog, since a mandatory update shows no
            // consent dialog to wait for.
            TestServer.waitFor { welcome.get().supportFragmentManager.fragments.isNotEmpty() ||
                ShadowDialog.getLatestDialog() != null }
            // A mandatory update waits for the user: no consent dialog and no next screen.
            assertNull(nextStarted(welcome))
            assertTrue(welcome.get().supportFragmentManager.fragments.none { it is PrivacyDialog })

            // An optional one is offered, and the start goes on to the consent dialog.
            TestServer.server.publishVersion("9.0.0", "1.0.0", "新版本说明")
            val optional = launchWelcome()
            TestServer.waitFor { optional.get().supportFragmentManager.fragments.any { it is PrivacyDialog } }
            // The count is 2 because the shown-dialog list still holds the first launch's
            // mandatory dialog alongside this optional one.
            assertEquals(2, ShadowDialog.getShownDialogs().count { it is android.app.AlertDialog })

            // Versions compare by number, whatever their count of parts: 9.0 is above the
            // installed 1.0.0, and as the minimum it makes the update mandatory.
            TestServer.server.publishVersion("9.0", "9.0", "新版本说明")
            val shorter = launchWelcome()
            // A third AlertDialog means the shorter version string was also read as newer than the
            // installed one.
            TestServer.waitFor { ShadowDialog.getShownDialogs().count { it is android.app.AlertDialog } == 3 }
            assertTrue(shorter.get().supportFragmentManager.fragments.none { it is PrivacyDialog })
        } finally {
            // The server outlives this test, so the first version is published again for any test
            // that follows.
            TestServer.server.publishVersion("1.0.0", "1.0.0", "首个版本")
        }
    }


    /** Taps view once the looper clock has passed the 500 ms click guard of View.onClick. */
    private fun tap(view: android.view.View) {
        // 600 ms is past the 500 ms guard, so an earlier tap cannot swallow this one.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in a view of its own). */
    private fun toastText(): String? {
        // Searches depth-first for the first TextView and returns its text.
        fun find(v: android.view.View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: find(it.view) }
    }

    @Test
    fun signInWithSmsCode() {
        // A fresh number per run makes lastCode return the code sent in this test.
        val user = "1381000" + (1000..9999).random()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.etPhone.setText(user)
        tap(activity.binding.ivAgree)
        // Resetting toasts lets the wait below match only the toast from this send.
        ShadowToast.reset()
        tap(activity.binding.tvSendCode)
        TestServer.waitFor { toastText() == activity.getString(R.string.verification_code_send) }
        // A countdown label ending in s shows the code was sent and resending is held.
        assertTrue(activity.binding.tvSendCode.text.toString().endsWith("s"))

        activity.binding.etCode.setText(TestServer.server.lastCode(user))
        tap(activity.binding.btLogin)
        TestServer.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // LoginActivity finishes itself after starting the main screen.
        assertTrue(activity.isFinishing)
        // The profile call succeeds, so the login left a working session cookie.
        assertTrue(runBlocking { HttpModule.retrofit.create(ApiService::class.java).getUserProfile() }.isOk())
    }

    @Test
    fun signInRefusesEmptyOrMalformedPhoneAndWrongCode() {
        val user = "1382000" + (1000..9999).random()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val send = activity.binding.tvSendCode
        ShadowToast.reset()
        // An empty number sends nothing.
        tap(send)
        // The extra idle gives any toast time to appear before asserting there is none.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertNull(ShadowToast.getLatestToast())
        // The label is unchanged, so no countdown started.
        assertEquals(activity.getString(R.string.send_code), send.text.toString())

        // A malformed number is refused by the server; the button is ready again.
        activity.binding.etPhone.setText("12345")
        tap(send)
        // The server's format message arrives as a toast, and the label stays as it was, ready for
        // another send.
        TestServer.waitFor { toastText() == "手机号格式不正确" }
        assertEquals(activity.getString(R.string.send_code), send.text.toString())

        activity.binding.etPhone.setText(user)
        tap(send)
        TestServer.waitFor { toastText() == activity.getString(R.string.verification_code_send) }
        val code = TestServer.server.lastCode(user)

        // Empty code: nothing happens; no consent to the agreements: asked for first.
        ShadowToast.reset()
        tap(activity.binding.btLogin)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertNull(ShadowToast.getLatestToast())
        // This always picks a wrong code: 111111 if the server happened to issue 000000, else
        // 000000.
        activity.binding.etCode.setText(if (code == "000000") "111111" else "000000")
        tap(activity.binding.btLogin)
        // No wait is needed here: the consent check refuses the login before any server call.
        assertEquals("请先同意服务协议与隐私政策", toastText())

        // A wrong code is refused and the screen stays.
        tap(activity.binding.ivAgree)
        ShadowToast.reset()
        tap(activity.binding.btLogin)
        TestServer.waitFor { toastText() == "验证码错误" }
        // After a wrong code, nothing is started and the screen is not finishing.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun mainScreenShowsThreeTabs() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv).menu
        assertEquals(3, menu.size())
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // The tab titles come from the pager adapter, in order.
        assertEquals(listOf("首页", "测评", "我的"), (0 until 3).map { pager.adapter!!.getPageTitle(it).toString() })
    }

    @Test
    fun notSignedInCallOpensTheSignInDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setUp cleared the cookies, so the call gets a 401. The dialog still appears on the main
        // screen even though the call came from the test.
        val result = runBlocking { HttpModule.retrofit.create(ApiService::class.java).getUserProfile() }
        assertTrue(result is Results.Error && result.code == 401)
        var dialog: OneActionDialog? = null
        TestServer.waitFor {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<OneActionDialog>().firstOrNull()
            dialog?.view != null
        }
        // Tapping the dialog's action opens LoginActivity.
        dialog!!.requireView().findViewById<TextView>(R.id.action).performClick()
        TestServer.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(dialog is DialogFragment)
    }
}
