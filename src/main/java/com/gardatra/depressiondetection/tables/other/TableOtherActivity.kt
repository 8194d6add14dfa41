/*
 * Runs one questionnaire table with a recording fragment beside the questions, then reports the
 * table done and moves on to the next table or the result screen. onCreate reads the next table
 * and the session from the shared AppViewModel and asks for permissions through
 * initRecordFragment. It then shows either the camera check page or the first question page. The
 * record fragment's lifecycle drives speechTranscriber. moveRecordFragment, toWaitPage and
 * finishTable are the later steps that child pages call.
 */
package com.gardatra.depressiondetection.tables.other

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityTableOtherBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.result.ResultActivity
import com.gardatra.depressiondetection.tables.other.audio.AudioRecordFragment
import com.gardatra.depressiondetection.tables.xiaoyu.RealTimeSpeechTranscriber
import com.gardatra.depressiondetection.tables.other.camera.CameraBasicFragment
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.tables.self.TableSelfStartActivity
import com.gardatra.depressiondetection.utils.UiUtil
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.gardatra.depressiondetection.widget.TwoActionDialog
import com.gardatra.depressiondetection.widget.TwoActionTitleDialog

class TableOtherActivity : AppCompatActivity() {
    private val viewModel: TableOtherViewModel by viewModels()
    private val appViewModel: AppViewModel by lazy { AppViewModel.get() }

    private lateinit var binding: ActivityTableOtherBinding

    lateinit var tableInfo: TableInfo
    lateinit var sessionId: String
    /**
     * Built when the activity is built. addFragment registers it as a lifecycle observer of the
     * record fragment, so it follows that fragment rather than the activity.
     */
    val speechTranscriber = RealTimeSpeechTranscriber(this)

    // Opens the app settings page and retries the permission request on return
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Coming back from the settings page runs the whole permission request again. If access
        // was granted there, the record fragment is added now.
        initRecordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityTableOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A restored instance closes at once instead of rebuilding, so the table and session are
        // only read on a fresh start.
        if (savedInstanceState != null) {
            finish();return
        }
        // If either value is null, onCreate stops with an empty layout. finishTable reads both
        // lateinit fields, so it can only work after both of these lines succeed.
        tableInfo = appViewModel.next() ?: return
        sessionId = appViewModel.sessionId() ?: return
        viewModel.tableInfo = tableInfo

        initRecordFragment()

        if (isOtherTableFirst())
            toCameraCheckPage()
        else
            initToQuestionPage()

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun toPage(fragment: Fragment) =
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()

    /**
     * Delegates to AppViewModel. The answer decides both the starting page and the recorder's
     * starting offset.
     */
    fun isOtherTableFirst() = appViewModel.isFirstOtherTable()

    /**
     * Swaps pages without the slide animations used by toPage, and sets the environment test
     * title.
     */
    fun toCameraCheckPage() {
        supportFragmentManager.beginTransaction().replace(R.id.container, CameraCheckFragment()).commitAllowingStateLoss()
        binding.tvTitle.text = getString(R.string.environment_test)
    }

    /**
     * Stays null until permissions are granted and addFragment runs. toWaitPage skips removal
     * while it is null.
     */
    var iRecordFragment: IRecordFragment? = null

    internal fun initRecordFragment() {
        // Offset margin1 is used while the camera check page is shown, otherwise margin2.
        // moveRecordFragment later animates to margin2, so both paths end at the same offset.
        binding.recordContainer.translationY =
            if (isOtherTableFirst()) resources.getDimension(R.dimen.camera_top_margin1)
            else resources.getDimension(R.dimen.camera_top_margin2)
        // The microphone is always requested; the camera is added only when camera evaluation is
        // on. For example, with the camera off the list is just MICROPHONE.
        PermissionUtils.permission(*buildList<String> {
            if (appViewModel.aiEvalCamEnabled())
                add("CAMERA")
            add("MICROPHONE")
        }.toTypedArray())
            .callback(PermissionUtils.SingleCallback { allGranted, _, deniedForever, _ ->
                if (allGranted) {
                    addFragment()
                } else {
                    // Permanent denial can only be undone in system settings, so the dialog offers
                    // settings or leaving. A plain denial shows a dialog whose action calls
                    // initRecordFragment again, which repeats the request until it is granted or
                    // the user leaves.
                    if (deniedForever.isNotEmpty()) {
                        TwoActionTitleDialog(
                            getString(R.string.permission_request),
                            getString(R.string.table_other_need_permission_setting),
                            actionTitle1 = getString(R.string.to_setting),
                            action2 = { onBackPressed() },
                            action1 = {
                                val intent = Intent().apply {
                                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    data = Uri.fromParts("package", packageName, null)
                                }
                                settingsLauncher.launch(intent)
                            },
                            cancellable = false
                        ).show(supportFragmentManager, null)
                    } else {
                        OneActionDialog(
                            getString(R.string.table_other_need_permission_require),
                            getString(R.string.i_get),
                            { initRecordFragment() },
                            false
                        ).show(supportFragmentManager, null)
                    }
                }
            })
            .request()
    }

    private fun addFragment() {
        // Every implementation returned by newRecordFragment is cast to Fragment here, so each one
        // must extend Fragment.
        newRecordFragment().let {
            val fragment = it as Fragment
            fragment.lifecycle.addObserver(speechTranscriber)
            supportFragmentManager.beginTransaction().add(R.id.recordContainer, fragment).commitAllowingStateLoss()
            iRecordFragment = it
        }
    }

    private fun initToQuestionPage() {
        binding.tvTitle.text = getString(R.string.test)
        // Uses add instead of replace because the container is still empty when the first page is
        // shown. true marks it as the first question page.
        supportFragmentManager.beginTransaction().add(R.id.container, QuestionFragment.instance(true)).commitAllowingStateLoss()
    }

    /**
     * Picks the same media as the permission request: the camera fragment when camera evaluation
     * is on, audio only otherwise.
     */
    private fun newRecordFragment(): IRecordFragment =
        if (appViewModel.aiEvalCamEnabled())
            CameraBasicFragment.newInstance(0)
        else
            AudioRecordFragment.newInstance()

    fun toQuestionPage(isFirst: Boolean) {
        binding.tvTitle.text = getString(R.string.test)
        toPage(QuestionFragment.instance(isFirst))
    }

    fun moveRecordFragment() {
        // Slides the recorder from the margin1 offset to margin2 over the duration set in the
        // integer resource. When the animation ends, the first question page is opened.
        val animator = binding.recordContainer.animate().translationY(resources.getDimension(R.dimen.camera_top_margin2))
            .setDuration(this.resources.getInteger(R.integer.fragment_trans_time).toLong())
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) = Unit
            override fun onAnimationEnd(animation: Animator?) {
                ui(this@TableOtherActivity) {
                    toQuestionPage(true)
                }
            }
            override fun onAnimationCancel(animation: Animator?) = Unit
            override fun onAnimationStart(animation: Animator?) = Unit
        })
        animator.start()
    }

    fun toWaitPage() {
        // Removing the record fragment ends its lifecycle, and speechTranscriber, which observes
        // it, gets the same events. This removal uses commit, unlike the other transactions here.
        iRecordFragment?.let { supportFragmentManager.beginTransaction().remove(it as Fragment).commit() }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .replace(R.id.container, WaitFragment())
            .commitAllowingStateLoss()
    }

    fun finishTable() {
        ui(this) {
            // On success, the table is marked done with the time in epoch seconds; for example,
            // 1700000000123 ms becomes 1700000000. Next type 1 opens the self-rated start screen,
            // and any other type opens this kind's start screen. With no table left, the result
            // screen opens. This activity finishes in every success case.
            viewModel.finishTable(FinishTableRequest(sessionId, tableInfo.code)).also {
                if (it.isOk()) {
                    appViewModel.finishNext(System.currentTimeMillis() / 1000)
                    if (appViewModel.hasNext()) {
                        when (appViewModel.nextType()) {
                            1 -> TableSelfStartActivity.launch(this@TableOtherActivity)
                            else -> TableOtherStartActivity.launch(this@TableOtherActivity)
                        }
                        finish()
                    } else {
                        ResultActivity.launch(this@TableOtherActivity)
                        finish()
                    }
                } else {
                    // On failure, the server error is shown. One action closes the activity; retry
                    // calls finishTable again with the same session and table code.
                    TwoActionDialog(
                        it.error(), actionTitle2 = getString(R.string.retry),
                        action1 = { finish() },
                        action2 = { finishTable() },
                        cancellable = false
                    ).show(supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Only calls the default behaviour, so the back button and the dialogs that call this act like
     * a normal system back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * Starts the activity with the given number stored as the position extra.
         */
        fun launch(ctx: Context, position: Int) = ctx.startActivity(Intent(ctx, TableOtherActivity::class.java).apply {
            putExtra("position", position)
        })
    }
}
