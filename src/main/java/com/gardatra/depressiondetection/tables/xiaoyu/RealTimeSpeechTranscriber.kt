/*
 * Wraps a native speech-recognition SDK (NativeNui) as a lifecycle observer that turns microphone
 * audio into text for an activity. When the owner is created, it copies SDK assets, fetches a
 * token over HTTP, initializes the SDK, and starts a once-per-second silence poll that can fire
 * onTimeOut. start opens a dialog. SDK callbacks then pull audio from the AudioRecordProxy and
 * append each finished sentence to a shared StringBuilder. end stops the dialog and waits for a
 * terminal status before building the result. recordState, sentenceStatus and the text buffer are
 * shared between UI coroutines and SDK callbacks, and onPause/onResume stop and reopen the dialog
 * while recording.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.TranscriberSentence
import com.gardatra.depressiondetection.model.entity.TtsToken
import com.gardatra.depressiondetection.tables.other.AudioRecordProxy
import com.gardatra.depressiondetection.tables.other.SentenceStatus
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.GSON
import com.gardatra.depressiondetection.widget.TwoActionDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * SDK setup runs from onCreate, so start relies on this instance already having observed its
 * owner's creation.
 */
class RealTimeSpeechTranscriber(activity: AppCompatActivity) : DefaultLifecycleObserver,
    INativeNuiCallback {

    /**
     * Invoked on each poll tick once the silence counter reaches noSpeechTimeMax, so it keeps
     * firing every second until an SDK event or a state change resets the counter.
     */
    var onTimeOut: (() -> Unit)? = null

    private var checkSpeechJob: Job? = null

    /**
     * Held weakly so this observer does not keep the activity reachable; get() may return null
     * once the activity is gone.
     */
    private val activity: WeakReference<AppCompatActivity> = WeakReference(activity)

    /**
     * Set only when the SDK's initialize returns an accepted code; while it stays false, init()
     * offers a retry dialog.
     */
    private var init = false

    private val sampleRate = 16000

    private var audioRecorder: AudioRecordProxy? = null

    /**
     * Counted in whole seconds by the poll in onCreate and zeroed by any SDK event; with
     * noSpeechTimeMax of 5, five quiet ticks trigger onTimeOut.
     */
    private var noSpeechTime = 0

    private var noSpeechTimeMax = 5

    private val maxWaitTime = 15000L

    /**
     * Holds the text of finished sentences in arrival order; reset clears it, so end reads it
     * first.
     */
    private val stringBuilder = StringBuilder()

    @Volatile
    private var recordState = RecordState.IDLE

    private var isResume = false

    /**
     * Written from SDK callbacks and polled by end(); IDLE means no terminal event has arrived for
     * the current dialog.
     */
    @Volatile
    private var sentenceStatus = SentenceStatus.IDLE

    @Volatile
    private var currentEvent: Constants.NuiEvent = Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE

    private var errorMsg: String? = null

    fun currentSentenceStatus() = sentenceStatus

    private fun cancelCheckJob() {
        checkSpeechJob?.cancel()
    }

    private fun resetSpeechTime() {
        noSpeechTime = 0
    }

    /**
     * Clears per-session state, but leaves audioRecorder and the poll job untouched; both start
     * and end call it.
     */
    fun reset() {
        stringBuilder.clear()
        recordState = RecordState.IDLE
        resetSpeechTime()
        sentenceStatus = SentenceStatus.IDLE
        currentEvent = Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE
        errorMsg = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        LogUtils.e(owner.javaClass)
        init(owner)
        reset()
        // Counting happens only while recording, resumed, and after at least one sentence has
        // arrived, so silence before the first sentence never triggers onTimeOut.
        val job = owner.lifecycleScope.launch(AndroidUiDispatcher.Main) {
            while (isActive) {
                delay(1000)
                if (recordState == RecordState.RECORDING && isResume && stringBuilder.isNotEmpty()) {
                    noSpeechTime++
                    if (noSpeechTime >= noSpeechTimeMax) {
                        onTimeOut?.invoke()
                    }
                } else {
                    noSpeechTime = 0
                }
            }
        }
        // Kept so onDestroy can cancel the poll.
        checkSpeechJob = job
    }

    /**
     * Runs in the owner's scope: copies assets, then initializes the SDK. If init is still false,
     * it shows a dialog whose first action finishes the activity and whose second calls init again
     * in a fresh coroutine.
     */
    fun init(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            if (initAssetsData()) {
                initSpeechTranscriber()
            }
            // Also reached when the asset copy fails, because init then stays false.
            if (!init) {
                activity.get()?.let { acty ->
                    TwoActionDialog(
                        getString(R.string.init_speech_transcriber_failed),
                        action1 = {
                            acty.finish()
                        },
                        action2 = {
                            this@RealTimeSpeechTranscriber.init(owner)
                        },
                        actionTitle2 = getString(R.string.retry)
                    ).show(acty.supportFragmentManager, null)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.e("onDestroy: release")
        reset()
        cancelCheckJob()
        NativeNui.GetInstance().release()
    }

    /**
     * Stores the proxy that onNuiNeedAudioData reads from and opens a push-to-talk dialog;
     * recordState passes through STARTING to RECORDING within this one call.
     */
    fun start(audioRecordProxy: AudioRecordProxy) {
        reset()
        recordState = RecordState.STARTING
        this.audioRecorder = audioRecordProxy
        NativeNui.GetInstance()
            .startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
        recordState = RecordState.RECORDING
    }

    override fun onPause(owner: LifecycleOwner) {
        isResume = false
        // recordState stays RECORDING so that onResume knows to reopen the dialog.
        if (recordState == RecordState.RECORDING) {
            NativeNui.GetInstance().stopDialog()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        isResume = true
        if (recordState == RecordState.RECORDING) {
            // Discards any status produced by the dialog stopped in onPause, so end() waits for
            // the reopened dialog's own terminal event.
            sentenceStatus = SentenceStatus.IDLE
            errorMsg = null
            NativeNui.GetInstance().startDialog(
                Constants.VadMode.TYPE_P2T,
                genDialogParams()
            )
        }
    }

    /**
     * Stops the dialog and polls every 200 ms, for up to maxWaitTime, until sentenceStatus leaves
     * IDLE. SUCCESS with text gives Success, SUCCESS without text gives Error(-1), and ERROR or a
     * timeout gives Failure. For example, completion after 600 ms with "hi" buffered returns
     * Success("hi").
     */
    suspend fun end(): Results<String> {
        recordState = RecordState.STOPING
        NativeNui.GetInstance().stopDialog()
        withTimeoutOrNull(maxWaitTime) {
            delay(200)
            while (isActive && sentenceStatus == SentenceStatus.IDLE) {
                delay(200)
            }
        }
        // The result is built before reset, because reset clears both the buffer and the status it
        // depends on.
        val result = if (sentenceStatus == SentenceStatus.SUCCESS) {
            if (stringBuilder.isNotEmpty()) {
                Results.Success(stringBuilder.toString())
            } else {
                Results.Error(-1, getString(R.string.not_listen_please_retry))
            }
        } else {
            Results.Failure(Throwable(getString(R.string.speech_transcriber_error_retry)))
        }
        reset()
        recordState = RecordState.IDLE
        return result
    }

    /**
     * Returns false only when copying the SDK assets to storage fails.
     */
    private fun initAssetsData(): Boolean {
        if (CommonUtils.copyAssetsData(activity.get())) {
            LogUtils.e("copy assets data done")
        } else {
            LogUtils.e("copy assets failed")
            return false
        }
        return true
    }

    private suspend fun initSpeechTranscriber() {
        // Returns without setting init when the activity is gone or the init params are null or
        // empty.
        val acty = activity.get() ?: return
        val modelPath = CommonUtils.getModelPath(acty)
        // Timestamped, so each init or retry creates a new directory under the external cache.
        val debugPath =
            acty.externalCacheDir?.absolutePath + "/debug_" + System.currentTimeMillis()
        FileUtils.createOrExistsDir(debugPath)
        val ret = genInitParams(modelPath, debugPath)
        if (ret.isNullOrEmpty()) {
            return
        }
        val initResult = NativeNui.GetInstance().initialize(
            this,
            ret, Constants.LogLevel.LOG_LEVEL_VERBOSE, true
        )
        // 0 and 240012 both leave the SDK in an initialized state
        if (initResult == 0 || initResult == 240012) {
            init = true
        }
        NativeNui.GetInstance().setParams(genParams())
    }

    /**
     * Produces the SDK runtime params: intermediate results off, 16000 Hz sample rate and
     * service_type 4, or an empty string on a JSON error.
     */
    private fun genParams(): String {
        val params = ""
        try {
            val nls = JSONObject()
            nls.put("enable_intermediate_result", false)
            nls.put("sample_rate", sampleRate)
            val rootObject = JSONObject()
            rootObject.put("nls_config", nls)
            rootObject.put("service_type", 4)
            return rootObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * A non-success token response shows a toast and returns null; a JSON failure returns an empty
     * string. initSpeechTranscriber treats both as failed setup.
     */
    private suspend fun genInitParams(workPath: String?, debugPath: String?): String? {
        val initConfig = HttpModule.retrofit.create(ApiService::class.java).getAliyunToken()
        if (initConfig !is Results.Success<*>) {
            FToastUtils.showShort(initConfig.error())
            return null
        }
        return try {
            val asrConfig = JSONObject()
            asrConfig.put("app_key", "YOUR_APP_KEY")
            asrConfig.put("token", (initConfig.data as TtsToken?)?.token)
            asrConfig.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            asrConfig.put("device_id", Build.SERIAL)
            asrConfig.put("workspace", workPath)
            asrConfig.put("debug_path", debugPath)
            asrConfig.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * No keys are added, so this always yields an empty JSON object.
     */
    private fun genDialogParams(): String {
        val params = ""
        try {
            val dialog_params = JSONObject()
            return dialog_params.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent) {
    }

    /**
     * Called by the SDK to pull audio; returns the proxy's read count, or -1 when no recorder has
     * been set by start.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        return audioRecorder?.read(buffer, len) ?: -1
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        currentEvent = event
        LogUtils.e("currentEvent: $currentEvent")
        // Any SDK event, of whatever type, counts as activity and zeroes the silence counter.
        resetSpeechTime()
        when (event) {
            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                // Malformed or missing JSON yields null, and the append below is skipped.
                val sentence = try {
                    GSON.ins.fromJson(asrResult?.asrResult, TranscriberSentence::class.java)
                } catch (e: Exception) {
                    null
                }
                sentence?.payload?.also { payload ->
                    stringBuilder.append(payload.result)
                }
                LogUtils.e("EVENT_SENTENCE_END: ${sentence?.payload?.time}")
            }
            in listOf(
                Constants.NuiEvent.EVENT_ASR_ERROR,
                Constants.NuiEvent.EVENT_DIALOG_ERROR,
                Constants.NuiEvent.EVENT_MIC_ERROR,
            ) -> {
                LogUtils.e("EVENT_ASR_ERROR")
                LogUtils.e(resultCode, arg2, kwsResult?.kws, asrResult?.resultCode, asrResult?.asrResult)
                // Marking ERROR ends the wait in end(), which then returns Failure.
                errorMsg = asrResult?.asrResult
                sentenceStatus = SentenceStatus.ERROR
            }
            Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                LogUtils.e("EVENT_TRANSCRIBER_COMPLETE")
                // The status end() waits for; whether Success or Error is returned then depends on
                // the buffer.
                sentenceStatus = SentenceStatus.SUCCESS
            }

            else -> {

            }
        }
    }

    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        // The SDK drives the recorder: open starts it, while close and pause both stop it.
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                LogUtils.e("audio recorder start")
                audioRecorder?.start()
                LogUtils.e("audio recorder start done")
            }
            Constants.AudioState.STATE_CLOSE -> {
                LogUtils.e("audio recorder close")
                audioRecorder?.stop()
            }
            Constants.AudioState.STATE_PAUSE -> {
                LogUtils.e("audio recorder pause")
                audioRecorder?.stop()
            }
            else -> {}
        }
    }

    override fun onNuiAudioRMSChanged(value: Float) { }

}
