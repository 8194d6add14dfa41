/*
 * Shows the intro screen for the next pending table. It reads the table and the session id from
 * the shared AppViewModel, then fills in the question number, the reminder and the time. Pressing
 * the button opens TableSelfActivity and closes this screen.
 */
package com.gardatra.depressiondetection.tables.self

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityTableStartBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.utils.UiUtil

class TableSelfStartActivity:AppCompatActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, TableSelfStartActivity::class.java))
        }
    }

    private val appViewModel by  lazy { AppViewModel.get() }
    lateinit var tableInfo: TableInfo
    private var sessionId :String ?= null


    private lateinit var binding: ActivityTableStartBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, Color.TRANSPARENT)
        binding = ActivityTableStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // If no table or no session id is available, onCreate stops here. The views then keep
            // their layout defaults and the button gets no click handler.
            tableInfo = appViewModel.next() ?: return
            sessionId = appViewModel.sessionId() ?: return
            // A missing position counts as 0. The title shows the position plus one, so position 2
            // displays as question 3.
            val i = appViewModel.nextPosition()?:0
            binding.tvName.text = getString(R.string.test_question) + (i + 1)
            binding.tvTips.text = String.format(getString(R.string.reminder), tableInfo.tip)
            binding.tvTime.text = tableInfo.timeStr()
            binding.btNext.onClickInActivity {
                TableSelfActivity.launch(this@TableSelfStartActivity)
                // Finishing right after the launch keeps this intro screen out of the back stack.
                finish()
            }

        } else {
               // After recreation nothing is rebuilt from the saved state; the screen simply
               // closes.
               finish()
        }
    }
}
