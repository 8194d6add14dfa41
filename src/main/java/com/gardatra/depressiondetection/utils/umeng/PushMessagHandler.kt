/*
 * Handles a custom push message. When the body's custom field equals the offline action text, it
 * shows a one-button dialog on the current top activity saying the account was signed in
 * elsewhere. Pressing the button clears the HTTP cookies and opens the login screen. Malformed
 * message JSON is only printed.
 */
package com.gardatra.depressiondetection.utils.umeng

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.login.WelcomeActivity
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.umeng.message.entity.UMessage
import org.json.JSONException

class PushMessagHandler {
    companion object {
        fun dealCustomMessage(msg:UMessage){
            try {
                val customAction: String = msg.raw.getJSONObject("body").getString("custom")
                if ("离线" == customAction) {
                    // With no activity in front, there is nothing to show the dialog on.
                    val topActivity = ActivityUtils.getTopActivity() ?: return
                    // The welcome and login screens are skipped.
                    if (topActivity !is WelcomeActivity && topActivity !is LoginActivity) {
                        (topActivity as AppCompatActivity).lifecycleScope.launchWhenResumed {
                            // launchWhenResumed holds this block until the activity is resumed, so
                            // the dialog fragment is only shown while the activity is active.
                            OneActionDialog(getString(R.string.login_in_elsewhere), null, {
                                // Cookies are cleared before the login screen opens, so the old
                                // session's cookies are not sent again.
                                HttpModule.cookieManager.clear()
                                LoginActivity.launch(topActivity, true)
                            }, false).show(topActivity.supportFragmentManager, null)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
