/*
 * Hosts the batch question flow in a single fragment container. On a fresh start it adds either
 * the info-upload page or the first instruction page, depending on AppViewModel's
 * needAnswerQuestions. Later pages are swapped in by the hosted fragments calling the public
 * navigation methods. The activity-scoped BatchQuestionViewModel's currentPosition, which pages
 * set when resumed, drives the title text. The back arrow delegates to system back, which pops the
 * entries those navigation methods push.
 */
package com.gardatra.depressiondetection.batchquestion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityBatchQuestionBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil

class BatchQuestionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBatchQuestionBinding

    private val viewModel by viewModels<BatchQuestionViewModel>()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, BatchQuestionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityBatchQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化放试题页还是信息填写页
        if (savedInstanceState == null && AppViewModel.get().needAnswerQuestions()) {
            // Only runs when there is no saved state: after recreation the fragment manager
            // restores the page already in the container, so adding one again would stack a second
            // copy.
            supportFragmentManager.beginTransaction().add(R.id.container, UploadInfoFragment()).commitAllowingStateLoss()
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, Instruction1Fragment()).commitAllowingStateLoss()
        }

        // Position 0 shows the self-info title, 1 the first instruction title and 2 the test
        // instruction title. Any other value blanks the title.
        viewModel.currentPosition.observe(this) { position->
            binding.tvTitle.text = when(position) {
                0 -> getString(R.string.please_input_self_info)
                1 -> getString(R.string.instruction_title_1)
                2 -> getString(R.string.test_instruction)
                else -> ""
            }
        }

        binding.ivBack.onClickInActivity {
            onBackPressed()
        }
    }

    fun toInstruction1Page() {
        val fragment = Instruction1Fragment()
        // Replace plus addToBackStack(null) lets back return to the previous page. The first
        // animation pair plays going forward and the second pair on pop.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * Same transaction shape as toInstruction1Page. Fragments call it through the host to advance
     * to InstructionFragment.
     */
    fun toInstructionPage() {
        val fragment = InstructionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss()
    }
}
