/*
 * Runs one question of a recorded questionnaire. It fetches the question and shows it in a dialog.
 * It then starts video and audio recording plus live speech transcription through the host
 * activity, while coroutines poll face presence, amplitude and transcription status. Pressing next
 * stops recording, uploads the files, posts the answer and asks the host for the next question
 * page. A failure at any step shows a dialog whose retry repeats that step, or whose other action
 * finishes the activity. The loop jobs are kept in fields so that restarting a loop cancels the
 * one already running.
 */
package com.gardatra.depressiondetection.tables.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentQuestionOtherBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.tables.xiaoyu.RealTimeSpeechTranscriber
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.gardatra.depressiondetection.widget.TwoActionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class QuestionFragment : Fragment() {

    private val appViewModel by lazy { AppViewModel.get() }

    companion object {
        /**
         * Stores isFirst in the fragment arguments, where onCreateView reads it back with false as
         * the default.
         */
        fun instance(isFirst: Boolean): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putBoolean("isFirst", isFirst)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentQuestionOtherBinding
    private lateinit var viewModel: TableOtherViewModel
    /**
     * Null until getQuestion succeeds; its id names the recording files, and -1 is used while it
     * is null.
     */
    private var question: Question? = null

    private var textJob: Job? = null
    private var drawJob: Job? = null
    private var checkFaceJob: Job? = null
    private var reRecordJob: Job? = null
    /**
     * Set by the re-record timer to end the face-check loop once the re-record dialog has been
     * shown.
     */
    private var isOnReRecord = false

    /**
     * Read from AppViewModel in onCreateView; when false, face checks are skipped and the video is
     * neither uploaded nor required.
     */
    private var aiEvalCamEnabled = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuestionOtherBinding.inflate(inflater)
        binding.btNext.onClick(lifecycleScope = lifecycleScope) {
            // Disabling the button first stops repeat taps while stopRecord is still running.
            binding.btNext.isEnabled = false
            binding.tvState.text = getString(R.string.on_stop_record)
            ui { stopRecord(true) }
        }
        initViewModel()
        val isFirst = arguments?.getBoolean("isFirst") ?: false
        LogUtils.e(isFirst)
        // Only the first question shows AnswerTipDialog, and only when the host reports this table
        // is first; the dialog's callback then loads the question.
        if (isFirst) {
            val isOtherTableFirst = hostActivity()?.isOtherTableFirst()
            if (isOtherTableFirst == true) {
                AnswerTipDialog {
                    getQuestion()
                }.show(childFragmentManager, null)
            } else {
                getQuestion()
            }
        } else {
            getQuestion()
        }
        aiEvalCamEnabled = appViewModel.aiEvalCamEnabled()
        // The spacer takes the record fragment's height, or 48dp when no record fragment is
        // reachable.
        binding.space.layoutParams = binding.space.layoutParams.apply {
            height = recordFragment()?.height() ?: SizeUtils.dp2px(48f)
        }
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TableOtherViewModel::class.java)
    }

    /**
     * Returns null once the fragment is detached, so recorder and transcriber calls become no-ops;
     * the cast assumes the host is TableOtherActivity.
     */
    private fun hostActivity(): TableOtherActivity? {
        if (!isAdded) {
            return null
        }
        return requireActivity() as TableOtherActivity
    }

    private fun recordFragment(): IRecordFragment? {
        return hostActivity()?.iRecordFragment
    }

    private fun speechTranscriber(): RealTimeSpeechTranscriber? {
        return hostActivity()?.speechTranscriber
    }

    /**
     * With onNext false (the re-record path), it only stops the recorder and transcriber and drops
     * their results; with true, it continues to upload or to a re-answer dialog.
     */
    private suspend fun stopRecord(onNext: Boolean) {
        LogUtils.e("stopVideoRecord: ${System.currentTimeMillis()}")
        // Cancelling face checks on next keeps the no-face dialog from appearing during upload.
        if (onNext) cancelCheckFace()
        enableFaceDetect(false)
        val iRecordFragment = recordFragment() ?: return
        // Stops on the IO side, using the same .mp4 and .wav paths that waitAndRecord started for
        // this question id.
        val photoFeatures = waitIO {
            val id = question?.id ?: -1
            val stopRecord = iRecordFragment.stopRecord(
                viewModel.filePath(id, ".mp4"),
                viewModel.filePath(id, ".wav")
            )
            stopRecord
        }

        LogUtils.e("after cacmera stopVideo: ${System.currentTimeMillis()}")
        val isRecordOk = photoFeatures.isOk()
        LogUtils.e("speechTranscriber: ${System.currentTimeMillis()}")
        // The transcriber is ended even when recording failed, so both stop before the onNext
        // check.
        val asr = speechTranscriber()?.end()

        val asrIsOk = asr?.isOk() ?: false
        LogUtils.e(isRecordOk, asrIsOk)

        // Results are only used when the user moves on to the next question
        if (!onNext) return

        // Index 0 receives the video URL and index 1 the audio URL; a retry reuses this array, so
        // a slot already filled is not uploaded again.
        val urlOrKey = arrayOf("", "")
        if (isRecordOk && asrIsOk) {
            drawJob?.cancel()
            val asrResult = (asr?.data() as? String) ?: ""
            binding.tvState.text = getString(R.string.on_upload)
            upload(urlOrKey, asrResult)
        } else {
            drawJob?.cancel()
            // The recording error wins; the transcription error is shown only when recording
            // succeeded. Re-answering restarts recording for the same question.
            val msg = if (!isRecordOk) photoFeatures.error() else asr?.error()
            if (isAdded) {
                OneActionDialog(msg, getString(R.string.re_answer_question), {
                    ui { waitAndRecord() }
                }).show(childFragmentManager, null)
            }
        }
    }

    private fun upload(urls: Array<String>, answer: String) {
        ui {
            var error: String? = null
            // Video is uploaded only when camera evaluation is on and its slot is still empty.
            if (urls[0].isEmpty() && aiEvalCamEnabled) {
                val iResults = viewModel.let {
                    val id = question?.id ?: -1
                    val path = it.filePath(id, ".mp4")
                    it.upload(path, question?.qiniuToken ?: "")
                }
                if (iResults is Results.Success<*>) {
                    urls[0] = iResults.data as String? ?: ""
                } else {
                    error = iResults.error()
                }
            }

            if (urls[1].isEmpty()) {
                val iResults = viewModel.let {
                    val id = question?.id ?: -1
                    val path = it.filePath(id, ".wav")
                    it.upload(path, question?.qiniuToken ?: "")
                }
                if (iResults is Results.Success<*>) {
                    urls[1] = iResults.data as String? ?: ""
                } else {
                    // error keeps the last failure, so when both uploads fail the audio message is
                    // shown.
                    error = iResults.error()
                }
            }

            // The upload is complete when the audio URL exists, plus the video URL when the camera
            // is on. Otherwise the retry action calls upload again with the partly filled array.
            if ((urls[0].isEmpty() && aiEvalCamEnabled) || urls[1].isEmpty()) {
                if (!isAdded) return@ui
                TwoActionDialog("${error}", actionTitle2 = getString(R.string.retry),
                    action1 = { requireActivity().finish() },
                    action2 = { upload(urls, answer) }, cancellable = false).show(childFragmentManager, null)
                return@ui
            }
            binding.tvState.text = "\u6b63\u5728\u4e0a\u4f20\u7ed3\u679c"
            postQuestion(urls, answer)
        }
    }

    /**
     * Sends the question, both URLs and the transcribed answer. On success it clears the status
     * and asks the host for the next page; it returns silently if no question is held.
     */
    private fun postQuestion(urls: Array<String>, answer: String) {
        ui {
            LogUtils.e("postQuestion before: ${System.currentTimeMillis()}")
            val q = question ?: return@ui
            val iResults = viewModel.postQuestion(q, urls, answer)
            LogUtils.e("postQuestion after: ${System.currentTimeMillis()}")
            if (!isAdded) return@ui
            if (iResults.isOk()) {
                binding.tvState.text = ""
                hostActivity()?.toQuestionPage(false)
            } else {
                val retryDialog = TwoActionDialog("${iResults.error()}", actionTitle2 = getString(R.string.retry),
                    action1 = { requireActivity().finish() },
                    action2 = { postQuestion(urls, answer) }, cancellable = false)
                try {
                    retryDialog.show(childFragmentManager, null)
                } catch (e: Exception) {
                    // If the retry dialog cannot be shown now, it is added allowing state loss so
                    // the user still gets the prompt.
                    childFragmentManager.beginTransaction().add(retryDialog, null).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * When a question is already held it skips the fetch and starts recording straight away.
     */
    private fun getQuestion() {
        ui {
            if (question != null) {
                waitAndRecord()
                return@ui
            }
            val results = viewModel.getQuestion()
            if (results is Results.Success<*>) {
                if (!isAdded) return@ui
                question = results.data as Question?
                if (question?.isEnd == true) {
                    hostActivity()?.toWaitPage()
                } else {
                    val title: String = question?.title ?: ""
                    val url = question?.qAudioUrl ?: ""
                    binding.title.text = question?.title
                    try {
                        ReadQueDialog(title, url,
                            { ui { waitAndRecord() } })
                            .show(childFragmentManager, null)
                    } catch (e: Exception) {
                        // If the read dialog cannot be shown, recording starts directly so the
                        // flow does not stall.
                        e.printStackTrace()
                        waitAndRecord()
                    }
                }
            } else {
                if (!isAdded) return@ui
                TwoActionDialog("${results.error()}", actionTitle2 = getString(R.string.retry),
                    action1 = { requireActivity().finish() }, action2 = { getQuestion() }, cancellable = false)
                    .show(childFragmentManager, null)
            }
        }
    }

    /**
     * Retries every 300 ms until startRecord returns true; a missing record fragment also counts
     * as a failure. After a start, next stays disabled through the 1000 ms delay.
     */
    private suspend fun waitAndRecord() {
        // Retry until the recorder is ready to start
        while (true) {
            binding.tvState.text = ""
            val startOk = recordFragment()?.let {
                val id = question?.id ?: -1
                val videoFilePath = viewModel.filePath(id, ".mp4")
                val audioFilePath = viewModel.filePath(id, ".wav")
                val startOk = it.startRecord(videoFilePath, audioFilePath)
                if (startOk) {
                    binding.btNext.isEnabled = false
                    enableFaceDetect(true)
                    speechTranscriber()?.start(it.audioRecordProxy())
                    delay(1000)
                }
                startOk
            }
            if (startOk == true) {
                break
            }
            delay(300)
        }
        binding.btNext.isEnabled = true
        drawWave()
        textJob?.cancel()
        // Refreshes the hint every 50 ms from the transcriber status; any other status, or no
        // transcriber, shows an empty label.
        textJob = ui {
            while (isActive) {
                delay(50)
                val status = speechTranscriber()?.currentSentenceStatus()
                binding.tvButton.text = when (status) {
                    SentenceStatus.IDLE -> getString(R.string.please_answer)
                    SentenceStatus.ERROR -> "\u51fa\u9519\u4e86\uff0c\u8bf7\u70b9\u51fb\u4e0b\u4e00\u9898\u91cd\u65b0\u5f55\u5236"
                    SentenceStatus.SUCCESS -> "\u5f55\u5236\u5b8c\u6210"
                    else -> ""
                }
            }
        }
    }

    /**
     * Adds one amplitude sample every 32 ms, about 31 per second; the value is 0 when no recorder
     * is reachable.
     */
    private fun drawWave() {
        drawJob?.cancel()
        drawJob = ui {
            while (isActive) {
                delay(32)
                binding.waveView.addVolume(getAmplitude())
            }
        }
    }

    private fun getAmplitude(): Int {
        return recordFragment()?.getAmplitude() ?: 0
    }

    /**
     * Only enable=true does anything. It polls hasFaces every 50 ms. Example: no face at t=0
     * starts a 1000 ms timer. A face at t=600 cancels it. No face until t=1000 shows the dialog
     * and ends the loop. The dialog's action stops without uploading, then restarts recording,
     * which calls this again.
     */
    private fun enableFaceDetect(enable: Boolean) {
        if (!aiEvalCamEnabled) return
        if (!enable) return
        val iRecordFragment = recordFragment() ?: return
        checkFaceJob?.cancel()
        checkFaceJob = ui {
            isOnReRecord = false
            // Clears a timer left from the previous recording so it cannot fire against the new
            // one.
            cancelReRecord()
            while (isActive && !isOnReRecord) {
                if (iRecordFragment.hasFaces()) {
                    cancelReRecord()
                } else if (reRecordJob == null) {
                    // Ask for a re-record if no face is seen for a second
                    reRecordJob = ui {
                        delay(1000)
                        isOnReRecord = true
                        binding.btNext.isEnabled = false
                        if (!isAdded) return@ui
                        OneActionDialog("\u672a\u8bc6\u522b\u5230\u5168\u90e8\u4eba\u8138\uff0c\u8bf7\u91cd\u505a\u672c\u9898", getString(R.string.ok), {
                            ui {
                                stopRecord(false)
                                waitAndRecord()
                            }
                        }, false).show(childFragmentManager, null)
                    }
                }
                delay(50)
            }
        }
    }

    /**
     * Stops both the polling loop and the pending timer; cancelReRecord stops only the timer and
     * is used while the loop keeps running.
     */
    private fun cancelCheckFace() {
        checkFaceJob?.cancel()
        checkFaceJob = null
        reRecordJob?.cancel()
        reRecordJob = null
    }

    private fun cancelReRecord() {
        reRecordJob?.cancel()
        reRecordJob = null
    }
}
