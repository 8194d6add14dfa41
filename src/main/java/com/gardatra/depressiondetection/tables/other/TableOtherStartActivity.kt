/*
 * Shows a start screen for the next table with a numbered title, the table's tip and its time
 * text. When the button is tapped, it launches TableOtherActivity with the question position and
 * closes itself. All data comes from the shared AppViewModel, and it is read only on a fresh
 * creation.
 */
package com.gardatra.depressiondetection.tables.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityTableStartBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.utils.UiUtil

class TableOtherStartActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TableOtherStartActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTableStartBinding
    lateinit var tableInfo: TableInfo
    private lateinit var sessionId: String
    var position = -1

    private val appViewModel by lazy { AppViewModel.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityTableStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the activity is recreated from saved state, it closes itself instead of rebuilding,
        // so the screen is only ever built on a fresh launch.
        if (savedInstanceState != null) {
            finish()
            return
        }
        // If there is no next table or no session id, onCreate returns early, which leaves the
        // texts empty and the button without a handler.
        tableInfo = appViewModel.next() ?: return
        sessionId = appViewModel.sessionId() ?: return
        val position = appViewModel.nextPosition() ?: 0
        // Titles count from 1: a position of 0, which is also the fallback when none is given,
        // shows as question 1.
        binding.tvName.text = getString(R.string.test_question) + (position + 1)
        binding.tvTips.text = String.format(getString(R.string.reminder), tableInfo.tip)
        binding.tvTime.text = tableInfo.timeStr()
        binding.btNext.onClickInActivity {
            TableOtherActivity.launch(this@TableOtherStartActivity, position)
            finish()
        }
    }
}
