/*
 * Screen that shows a QuestionFragment under a fixed title and keeps the display on while open. On
 * a fresh start it copies an optional int id extra into the view model before adding the fragment,
 * and launch() puts that extra only when an id is given. A recreated instance finishes at once
 * instead of rebuilding its content.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityTableXiaoyuBinding
import com.gardatra.depressiondetection.utils.UiUtil

class XiaoYuTreatActivity : AppCompatActivity() {

    private val viewModel: XiaoYuTreatViewModel by viewModels()

    private lateinit var binding: ActivityTableXiaoyuBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtil.setBarColorAndFontWhite(this, 0)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityTableXiaoyuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only a first creation builds the page; with saved state the activity closes, so the
        // fragment is never added a second time.
        if (savedInstanceState == null) {
            intent?.let {
                // A value of -1 means the extra is missing, so viewModel.id keeps its default;
                // launch(context, -1) behaves the same as launch(context).
                val id = it.getIntExtra("id", -1)
                if (id != -1) {
                    viewModel.id = id
                }
            }
            initToQuestionPage()
            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
        } else {
            finish()
        }
    }

    fun finishTable() {
        finish()
    }

    private fun initToQuestionPage() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, QuestionFragment())
            .commitAllowingStateLoss()
        binding.tvTitle.text = getString(R.string.xiaoyu_sudaoshi)
    }

    companion object {

        fun launch(context: Context, id: Int? = null) {
            val starter = Intent(context, XiaoYuTreatActivity::class.java)
            id?.let { starter.putExtra("id", it) }
            context.startActivity(starter)
        }
    }
}
