/*
 * Acts as an entry screen that routes on privacy consent. With no stored agreement it shows the
 * privacy dialog and stays open, since the dialog's buttons finish it. Otherwise it opens login at
 * once and finishes.
 */
package com.gardatra.depressiondetection.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityWelcomeBinding
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.utils.UiUtil

class WelcomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWelcomeBinding

    /**
     * PrivacyFragment writes this same file and key, so both must change together.
     */
    companion object {
        const val sharedPreferencesName = "setting"
        const val tagAgreePrivacy = "agreePrivacy"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, getColor(R.color.colorAccent))
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val share = getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
        // A missing key reads as false, so a first launch shows the dialog.
        if (!share.getBoolean(tagAgreePrivacy, false)) {
            LogUtils.e("show")
            showPrivacyDialog()

        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun showPrivacyDialog() {
        PrivacyFragment().show(supportFragmentManager, null)
    }
}
