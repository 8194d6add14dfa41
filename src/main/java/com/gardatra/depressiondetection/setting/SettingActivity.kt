/*
 * Builds the settings screen: onCreate inflates the view binding and initView then wires every row
 * to its handler. Most helpers only register click listeners, while version() and clearCache()
 * also fill in their labels once, when the screen is created. Actions with side effects (dialing
 * support, deleting cached files, logging out) first show a TwoActionDialog and run their work
 * only in its action2 callback, after the user confirms. Apart from the binding, the helpers share
 * no state.
 */
package com.gardatra.depressiondetection.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivitySettingBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.toFixedString
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.setting.personInfo.PersonInfoActivity
import com.gardatra.depressiondetection.utils.UpdateAppUtil
import com.gardatra.depressiondetection.widget.TwoActionDialog
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity

class SettingActivity : AppCompatActivity() {
    private val viewModel: SettingViewModel by viewModels()
    /**
     * Assigned in onCreate before initView runs, so any helper that touches a view must be called
     * after the inflate step.
     */
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.ivBack.onClickInActivity { onBackPressed() }
        personInfo()
        customService()
        version()
        toScore()
        clearCache()
        logout()
        binding.tvUserProtocol.onClickInActivity {
            // The path is appended directly to HttpModule.BASE_URL, so any separator between the
            // two must come from BASE_URL itself.
            WebViewActivity.launch(this, "${HttpModule.BASE_URL}agreements#/user")
        }
        binding.tvPrivacyPolicy.onClickInActivity {
            WebViewActivity.launch(this, "${HttpModule.BASE_URL}agreements#/privacy")
        }
    }


    private fun personInfo() {
        binding.personInfo.onClickInActivity {
            startActivity(Intent(this, PersonInfoActivity::class.java))
        }
    }

    private fun customService() {
        // ACTION_DIAL only opens the dialer with this number filled in, and the user still places
        // the call.
        val phoneNumber = "055500000000"
        binding.customService.onClickInActivity {
            // The dial intent is started only from action2, so nothing happens unless the user
            // confirms in the dialog.
            TwoActionDialog(
                content = getString(R.string.contact_customer_tip),
                actionTitle2 = getString(R.string.call),
                action2 = {
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    startActivity(intent)
                }
            ).show(supportFragmentManager, null)
        }
    }

    private fun version() {
        // Read once at creation, so the label shows the installed version, not any version found
        // by the update check.
        val versionName = AppUtils.getAppVersionName()
        binding.tvVersion.text = "${getString(R.string.version)} $versionName"
        binding.updateVersion.onClickInActivity {
            UpdateAppUtil.checkUpdate(this, false)
        }
    }

    private fun clearCache() {
        val dir = DepressionApplication.filesDir()
        // Size in MB
        val dirSize = FileUtils.getLength(dir) / 1048576f
        binding.tvCache.text = "${dirSize.toFixedString(2)}MB"
        binding.clearCache.onClickInActivity {
            TwoActionDialog(
                content = getString(R.string.clear_cache_tip),
                actionTitle2 = getString(R.string.clear_now),
                action2 = {
                    dir?.let { FileUtils.deleteAllInDir(dir) }
                    binding.tvCache.text = "0MB"
                }
            ).show(supportFragmentManager, null)
        }
    }

    private fun toScore() {
        binding.toScore.onClickInActivity {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("market://details?id=${packageName}")
            intent.data = uri
            try {
                // Catching ActivityNotFoundException turns the tap into a no-op when no app can
                // handle the market URI.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open the store listing.
            }
        }
    }

    private fun logout() {
        binding.logOut.onClickInActivity {
            // On confirm, the stored cookies and the batch table are cleared before LoginActivity
            // is launched.
            TwoActionDialog(getString(R.string.sure_logout), action2 = {
                HttpModule.cookieManager.clear()
                AppViewModel.get().resetBatchTable()
                LoginActivity.launch(this@SettingActivity, true)
            }).show(supportFragmentManager, null)
        }
    }
}
