/*
 * Shows the report of one session: launch puts the session id in the Intent, and onCreate adds a
 * ResultFragment for it to the container, with the back text shown and closing the screen.
 */
package com.gardatra.depressiondetection.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityResultBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil

/**
 * The report of a finished batch from the records, in the result screen's frame.
 */
class ReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBack.visibility = View.VISIBLE
        binding.tvBack.onClickInActivity { finish() }
        // Without a session id the screen closes at once, and the return skips adding any
        // fragment.
        val sessionId = intent.getStringExtra(KEY_SESSION_ID) ?: return finish()
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ResultFragment.instance(sessionId))
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_SESSION_ID = "sessionId"

        fun launch(context: Context, sessionId: String) {
            context.startActivity(Intent(context, ReportActivity::class.java).putExtra(KEY_SESSION_ID, sessionId))
        }
    }
}
