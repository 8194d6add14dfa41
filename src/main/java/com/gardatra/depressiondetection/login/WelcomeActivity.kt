/*
 * Runs the launch screen: an update check at idle time decides when to move on to the privacy
 * dialog, the main page or the login page. onCreate schedules autoUpdate, whose callbacks call
 * initView when there is no new version, when the update is not mandatory, or when the check
 * fails. initView reads the privacy-agreement flag from shared preferences. If the flag is set, it
 * asks WelcomeViewModel for the login status to pick the next screen. Each navigation step waits
 * until the activity is resumed before showing any UI.
 */
package com.gardatra.depressiondetection.login

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityWelcomeBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.utils.UpdateAppHttpUtil
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app_kotlin.Callback
import com.vector.update_app_kotlin.updateApp
import kotlinx.coroutines.delay
import java.io.File

class WelcomeActivity : AppCompatActivity() {

    /**
     * The preference file and key that hold whether the user accepted the privacy terms; a missing
     * key reads as not accepted.
     */
    companion object {
        const val sharedPreferencesName = "sharedPreferences"
        const val tagAgreePrivacy = "tagAgreePrivacy"
    }

    private lateinit var binding: ActivityWelcomeBinding

    private val viewModel by viewModels<WelcomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought to front over an existing task: just close this splash screen
        val isLaunchedIntent = intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        if (isLaunchedIntent) {
            finish()
            return
        }
        autoUpdate()
    }

    /**
     * Called from every update-check outcome except a mandatory update, so in that case the user
     * stays on this screen; it also resets the batch table before any screen is chosen.
     */
    fun initView() {
        AppViewModel.get().resetBatchTable()
        ui {
            val sharePreferences = getSharedPreferences(sharedPreferencesName, MODE_PRIVATE)
            val isAgreePrivacy = sharePreferences.getBoolean(tagAgreePrivacy, false)
            if (!isAgreePrivacy) {
                delay(0L)
                showPrivacy()
            } else {
                delay(0L)
                // Any result that is not ok, whatever the reason, sends the user to the login
                // page.
                val result = viewModel.checkLoginStatus()
                if (result.isOk()) {
                    toMainPage(0L)
                } else {
                    toLoginPage(0L)
                }
            }
        }
    }

    private fun showPrivacy() {
        // Waiting for the resumed state keeps the dialog from being shown through the fragment
        // manager while the activity is stopped.
        lifecycleScope.launchWhenResumed {
            val privacyDialog = PrivacyDialog()
            privacyDialog.show(supportFragmentManager, null)
        }
    }

    private fun toMainPage(timeMillis: Long) {
        ui {
            delay(timeMillis)
            // The delay runs first, then the launch waits for the resumed state, so a screen
            // requested while the activity is paused opens once the user returns.
            lifecycleScope.launchWhenResumed {
                MainActivity.launch(this@WelcomeActivity)
                overridePendingTransition(R.anim.screen_fade_in, R.anim.fix)
            }
        }
    }

    fun toLoginPage(timeMillis: Long) {
        ui {
            delay(timeMillis)
            lifecycleScope.launchWhenResumed {
                LoginActivity.launch(this@WelcomeActivity, false)
                overridePendingTransition(R.anim.screen_fade_in, R.anim.fix)
            }
        }
    }

    private fun autoUpdate() {
        val that = this
        // Check for updates once the main thread is idle; continue to initView when done
        Looper.myQueue().addIdleHandler {
            // Downloaded files go to a "data" folder inside the app's private files directory.
            val updateApp = updateApp(that, UpdateAppHttpUtil()) {
                setTargetPath(
                    DepressionApplication.application.filesDir.toString() + File.separator.toString() + "data" + File.separator.toString()
                )
            }
            updateApp.checkNewApp(Callback().apply {
                onBefore { }
                noNewApp {
                    that.initView()
                }
                // When a new version exists, returning false shows the update dialog. Unless the
                // update is mandatory, the flow still continues to the privacy or login page.
                hasNewApp { updateApp: UpdateAppBean, _: UpdateAppManager ->
                    if (!updateApp.isConstraint) that.initView()
                    false
                }
                onError {
                    that.initView()
                }
                onAfter { }
            })
            // Returning false removes this idle handler, so the update check runs only once for
            // each onCreate.
            false
        }
    }
}
