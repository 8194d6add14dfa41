/*
 * Runs one self-report questionnaire: it takes the current table and session from the shared
 * AppViewModel and has TableSelfViewModel load the first question. After a successful load it
 * shows a QuestionFragment, and page moves swap in a fresh fragment and refresh the progress bar
 * from viewModel.question. finishTable posts the last answer, marks the table done, then opens the
 * next table's start screen or the result screen.
 */
package com.gardatra.depressiondetection.tables.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityTableSelfBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.result.ResultActivity
import com.gardatra.depressiondetection.tables.other.TableOtherStartActivity
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.gardatra.depressiondetection.utils.UiUtil
import com.gardatra.depressiondetection.widget.TwoActionDialog
import kotlinx.coroutines.async

class TableSelfActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, TableSelfActivity::class.java))
        }
    }

    private val appViewModel by lazy { AppViewModel.get() }

    internal val viewModel by viewModels<TableSelfViewModel>()

    private lateinit var binding: ActivityTableSelfBinding

    /**
     * Set only on a fresh start; if AppViewModel has no next table, onCreate returns early, this
     * stays unset and nothing loads.
     */
    lateinit var tableInfo: TableInfo

    internal lateinit var sessionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityTableSelfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // tableInfo and sessionId are not kept in saved state, so a recreated activity closes
        // itself instead of restoring.
        if (savedInstanceState == null) {
            tableInfo = appViewModel.next() ?: return
            sessionId = appViewModel.sessionId() ?: return
            viewModel.status.observe(this) { status ->
                binding.statusLayout.showViewByStatus(status)
                // The first fragment is added only once the first question has loaded
                // successfully.
                if (status == Status.SUCCESS) {
                    supportFragmentManager.beginTransaction().add(R.id.container, QuestionFragment()).commit()
                    updateProgress()
                }
            }
            // Retrying after an error reloads the first question for the same table code.
            binding.statusLayout.setOnErrorClickListener {
                viewModel.getFirstQuestion(tableInfo.code)
            }
            viewModel.getFirstQuestion(tableInfo.code)
        } else {
            finish()
        }
    }

    fun toNextPage() {
        // Slides left for forward moves, while toPrePage uses the mirrored set;
        // commitAllowingStateLoss lets the swap go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .replace(R.id.container, QuestionFragment())
            .commitAllowingStateLoss()
        updateProgress()
    }

    fun toPrePage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
            )
            .replace(R.id.container, QuestionFragment())
            .commitAllowingStateLoss()
        updateProgress()
    }

    private fun updateProgress() {
        // The area is hidden when there is no question or showProgress is not true, and the early
        // return below then skips the bar and label.
        binding.progressArea.visibility = if (viewModel.question?.showProgress == true) View.VISIBLE else View.GONE
        if (viewModel.question?.showProgress != true) return
        binding.progress.progress = viewModel.question?.progress() ?: 0
        binding.tvProgress.text = "${getString(R.string.detection_progress)}: ${viewModel.question?.progressStr()}"
    }

    fun finishTable(answer: OneQuestionAnswer) {
        ui {
            // The post runs in the ui scope so the loading dialog's cancel callback can cancel the
            // job while it waits.
            val job = async { viewModel.postQuestionAndFinish(answer, sessionId, tableInfo.code) }
            LoadingDialogUtils.show(supportFragmentManager, true) { job.cancel() }
            val result = job.await()
            LoadingDialogUtils.cancel()
            if (result.isOk()) {
                // 设置测试完成的时间戳
                appViewModel.finishNext(System.currentTimeMillis() / 1000)
                if (appViewModel.hasNext()) {
                    // A type of 1 opens another self-report table; any other type opens the
                    // other-table start screen.
                    when (appViewModel.nextType()) {
                        1 -> TableSelfStartActivity.launch(this@TableSelfActivity)
                        else -> TableOtherStartActivity.launch(this@TableSelfActivity)
                    }
                    finish()
                } else {
                    ResultActivity.launch(this@TableSelfActivity)
                    finish()
                }
            } else {
                // On failure the error is shown, and retry calls finishTable again with the same
                // answer, posting it once more.
                TwoActionDialog(
                    result.error(),
                    actionTitle2 = getString(R.string.retry),
                    action2 = { finishTable(answer) },
                    cancellable = true,
                ).show(supportFragmentManager, null)
            }
        }
    }

    override fun onBackPressed() {
        // Back needs confirmation, and the dialog cannot be dismissed, so leaving runs only
        // through its confirm action.
        TwoActionDialog(getString(R.string.not_finish_sure_delete), action2 = { super.onBackPressed() }, cancellable = false).show(supportFragmentManager, null)
    }

}
