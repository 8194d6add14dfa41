/*
 * onCreate requires a current session, asks for camera and microphone, and shows the environment
 * check in container. Once permission is granted, it adds CameraBasic2Fragment to recordContainer.
 * The record fragment stays in place while the pages in container are replaced, and those pages
 * reach it through iRecordFragment. speechTranscriber follows the record fragment's lifecycle.
 * toQuestionPage slides to the conversation, and moveRecordFragment moves the camera to its second
 * offset. finishTable marks the session finished under "xiaoyu" and closes the screen, with a
 * retry if that fails.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityTableOtherBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.utils.UiUtil
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.gardatra.depressiondetection.widget.TwoActionDialog

/**
 * 小愈咨询：先做环境检测（CameraCheck2Fragment），再进入对话（QuestionFragment）。
 * 摄像头画面（CameraBasic2Fragment）在两个页面之上，录制回答的视频和声音。
 */
class XiaoYuZiXunActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, so it lives across the page swaps in container.
     */
    private val viewModel: XiaoYuZiXunViewModel by viewModels()

    private lateinit var binding: ActivityTableOtherBinding

    /**
     * Observes the record fragment's lifecycle (added in addRecordFragment).
     */
    val speechTranscriber = RealTimeSpeechTranscriber(this)

    /**
     * Stays null until permissions are granted and addRecordFragment runs, so callers must allow
     * for null.
     */
    var iRecordFragment: IRecordFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colour 0 is fully transparent, with light icons on the status bar.
        UiUtil.setBarColorAndFontWhite(this, 0)
        // Keeps the screen awake while answers are recorded.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityTableOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The consult's session lives in AppViewModel, which is not restored after recreation.
        if (savedInstanceState != null || AppViewModel.get().sessionId() == null) {
            finish();return
        }
        binding.ivBack.setOnClickListener { onBackPressed() }

        // The permission request runs first, but its callback can come later, so the check page
        // may show before the record fragment is added.
        initRecordFragment()
        toCameraCheckPage()
    }

    private fun initRecordFragment() {
        // The camera starts at the first offset; moveRecordFragment later animates it to the
        // second.
        binding.recordContainer.translationY = resources.getDimension(R.dimen.camera_top_margin1)
        PermissionUtils.permission("CAMERA", "MICROPHONE")
            .callback(PermissionUtils.SingleCallback { allGranted, _, _, _ ->
                if (allGranted) {
                    addRecordFragment()
                } else {
                    // On refusal, the dialog's button calls initRecordFragment again, so the
                    // request repeats until everything is granted.
                    OneActionDialog(
                        getString(R.string.table_other_need_permission_require),
                        getString(R.string.i_get),
                        { initRecordFragment() },
                        false
                    ).show(supportFragmentManager, null)
                }
            })
            .request()
    }

    private fun addRecordFragment() {
        val fragment = CameraBasic2Fragment.newInstance(0)
        // The observer is added before the transaction, so speechTranscriber sees the fragment's
        // lifecycle from its creation.
        fragment.lifecycle.addObserver(speechTranscriber)
        // commitAllowingStateLoss does not throw if the permission callback arrives after the
        // state has been saved, where commit() would.
        supportFragmentManager.beginTransaction().add(R.id.recordContainer, fragment).commitAllowingStateLoss()
        // Set right away, though the fragment's views exist only once the transaction has run.
        iRecordFragment = fragment
    }

    private fun toCameraCheckPage() {
        binding.tvTitle.text = getString(R.string.environment_test)
        // Replacing only container leaves the record fragment in recordContainer untouched.
        supportFragmentManager.beginTransaction().replace(R.id.container, CameraCheck2Fragment()).commitAllowingStateLoss()
    }

    fun toQuestionPage() {
        binding.tvTitle.text = getString(R.string.xiaoyu_zixun)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .replace(R.id.container, QuestionFragment())
            .commitAllowingStateLoss()
    }

    /**
     * Moves the camera up beside the conversation, where QuestionFragment leaves room for it.
     */
    fun moveRecordFragment() {
        // Animates from the current offset to camera_top_margin2, over fragment_trans_time
        // milliseconds.
        binding.recordContainer.animate().translationY(resources.getDimension(R.dimen.camera_top_margin2))
            .setDuration(resources.getInteger(R.integer.fragment_trans_time).toLong())
            .start()
    }

    fun finishTable() {
        // Without a session there is nothing to report, so the screen just closes.
        val sessionId = AppViewModel.get().sessionId() ?: return finish()
        ui(this) {
            val result = viewModel.finishTable(FinishTableRequest(sessionId, "xiaoyu"))
            if (result.isOk()) {
                finish()
            } else {
                // Cancel closes without reporting. Retry calls finishTable again, which can show
                // this dialog again.
                TwoActionDialog(
                    result.error(), getString(R.string.cancel), getString(R.string.retry),
                    { finish() },
                    { finishTable() },
                    false
                ).show(supportFragmentManager, null)
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, XiaoYuZiXunActivity::class.java))
        }
    }
}
