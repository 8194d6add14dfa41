/*
 * Records 16 kHz mono PCM from the microphone, feeds it to the native speech recognizer when
 * asked, and caches each finished sentence with its begin and end times. Lifecycle hooks copy the
 * recognizer assets, fetch a token, initialize the recognizer and finish the activity if that
 * fails, then release everything on destroy. Callers mark segments with start and end, which stamp
 * a millisecond position derived from the bytes read so far. results stops the dialog, waits up to
 * ten seconds for enough sentences, and joins the sentences overlapping each start/end pair.
 * asrList is shared between recognizer callbacks and coroutines, so every access locks it.
 */
package com.gardatra.depressiondetection.tables.other

import android.app.Activity
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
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
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.GSON
import java.lang.ref.WeakReference
import kotlin.math.log10
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * Must observe the lifecycle of an Activity, because onCreate casts its owner to Activity before
 * finishing it.
 */
class SpeechTranscriber(activity: Activity) : DefaultLifecycleObserver, INativeNuiCallback {

    /**
     * A weak reference lets this observer avoid keeping a finished activity reachable;
     * initialization is skipped if it is gone.
     */
    private val activity = WeakReference(activity)
    /**
     * Set only when the recognizer's initialize returns 0; onCreate reads it to decide whether to
     * finish the activity.
     */
    private var init = false
    private var audioRecorder: AudioRecord? = null
    /**
     * Holds the latest event from onNuiEventCallback; results polls it to stop waiting on error or
     * completion.
     */
    private var currentNuiEvent: Constants.NuiEvent? = null
    /**
     * The recorder buffer is four frames, 2560 bytes.
     */
    private val waveFrameSize = 640
    private val sampleRate = 16000
    /**
     * Total bytes read from the recorder; at 16000 Hz and 16-bit mono that is 32000 bytes per
     * second of audio.
     */
    private var cumulativeRet = 0L
    /**
     * results keeps waiting while the newest sentence ends at or before the last mark minus this
     * many milliseconds.
     */
    private val timeThreshold = 800L
    /**
     * Flat list of millisecond pairs: index 2p is the start of segment p and 2p+1 its end.
     */
    private val timeMarks = mutableListOf<Long>()
    /**
     * Sentences in arrival order; sentenceBetween stops at the first one beginning after a
     * segment, so it relies on this order.
     */
    private val asrList = mutableListOf<CacheResult>()
    private val maxWaitTime = 10_000L


    /**
     * Peak of 20·log10(|largest sample|) since the last read, rounded to an integer.
     */
    private var decibel = 0

    // Returns the peak decibel since the last call and resets it
    fun getDecibel() = decibel.also {
        decibel = 0
    }

    private var amplitude = 0

    // Returns the peak amplitude since the last call and resets it
    fun getAmplitude() = amplitude.also {
        amplitude = 0
    }

    /**
     * Runs in lifecycleScope because fetching the token suspends on a network call.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            if (initAssetsData()) {
                initSpeechTranscriber()
            }
            if (!init) {
                FToastUtils.showShort(getString(R.string.init_speech_transcriber_failed))
                (owner as Activity).finish()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The recognizer and the recorder are released when the owner is destroyed.
        NativeNui.GetInstance().release()
        audioRecorder?.release()
    }

    /**
     * Appending lands at index 2p only if segments are marked in order; calling start again for an
     * existing position overwrites its start mark.
     */
    fun start(position: Int) {
        timeBaseRet(cumulativeRet).let {
            if (position * 2 >= timeMarks.size) {
                timeMarks.add(it)
            } else {
                timeMarks[position * 2] = it
            }
        }
    }

    /**
     * Same rule as start, for the odd slot: end(0) writes index 1.
     */
    fun end(position: Int) {
        timeBaseRet(cumulativeRet).let {
            if (position * 2 + 1 >= timeMarks.size) {
                timeMarks.add(it)
            } else {
                timeMarks[position * 2 + 1] = it
            }
        }
    }

    /**
     * stopDialog comes first so the recognizer can deliver its last sentences before the wait
     * below.
     */
    suspend fun results() = NativeNui.GetInstance().stopDialog().let {
        withTimeoutOrNull(maxWaitTime) {
            //识别结束,currentNuiEvent!=null的值通常为EVENT_ASR_ERROR和EVENT_TRANSCRIBER_COMPLETE
            while (isActive
                    && (currentNuiEvent != Constants.NuiEvent.EVENT_ASR_ERROR
                    && currentNuiEvent != Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE)
                ) {
                //asr结果为空或尚未获取到足够的asr数据，继续等待
                if (synchronized(asrList) { asrList.isEmpty() || asrList.last().endTime <= timeMarks.last() - timeThreshold }) {
                    delay(200)
                    continue
                }
                //获取足够的asr数据，退出循环
                break
            }
        }
        // A timed-out wait yields null, which is ignored; the marks are read with whatever
        // sentences have arrived.
        val result = mutableListOf<String>()
        // Example: after 64000 bytes a mark is 64000·1000/16000/2 = 2000 ms.
        for (i in 0..timeMarks.lastIndex step 2) {
            // time marks are already stored in milliseconds
            val start = timeMarks[i]
            val end = timeMarks[i + 1]
            result.add(sentenceBetween(start, end))
        }
        result
    }

    // Converts a count of 16-bit PCM bytes into milliseconds
    private fun timeBaseRet(ret: Long) = ret * 1000 / sampleRate / 2

    /**
     * Joins every sentence overlapping the segment. With sentences 0–1500, 1500–3200 and 3300–5000
     * and a segment 1000–3300, the first two are kept and the loop stops at the third because 3300
     * ≥ 3300.
     */
    private fun sentenceBetween(startTime: Long, endTime: Long): String {
        return StringBuilder().apply {
            // Iterates a copy taken under the lock, so the callback thread can keep appending
            // meanwhile.
            for (item in synchronized(asrList) { asrList.toList() }) {
                if (item.endTime <= startTime) continue
                if (item.beginTime >= endTime) break
                append(item.result)
            }
        }.toString()
    }

    /**
     * Finds the sample with the largest magnitude and raises the peaks. Example: a peak of -16384
     * gives amplitude 16384 and decibel rint(84.29) = 84.
     */
    private fun updateAmplitude(data: ByteArray) {
        val shorts = toShorts(data)
        var maxValue: Short = 0
        for (value in shorts) {
            if (Math.abs(maxValue.toInt()) < Math.abs(value.toInt())) {
                maxValue = value
            }
        }
        decibel = max(
            decibel,
            Math.rint(20 * log10(Math.abs(maxValue.toDouble()))).toInt()
        )
        amplitude = max(amplitude, Math.abs(maxValue.toInt()))
    }

    // Interprets the bytes as little-endian 16-bit samples
    private fun toShorts(src: ByteArray): ShortArray {
        // Two bytes make one sample; an odd trailing byte is dropped.
        val dest = ShortArray(src.size shr 1)
        for (index in dest.indices) {
            // Low byte first: bytes 0x34, 0x12 give 0x1234.
            dest[index] = (src[index * 2].toInt() and 0xff shl 0
                    or (src[index * 2 + 1].toInt() and 0xff shl 8)).toShort()
        }
        return dest
    }

    /**
     * Returns false when the assets cannot be copied, so onCreate skips initialization and
     * finishes the activity.
     */
    fun initAssetsData(): Boolean {
        if (CommonUtils.copyAssetsData(activity.get())) {
            LogUtils.e("copy assets data done")
        } else {
            LogUtils.e("copy assets failed")
            return false
        }
        return true
    }

    /**
     * Leaves init false if the activity is gone or the token request fails.
     */
    private suspend fun initSpeechTranscriber() {
        val context = activity.get() ?: return
        val modelPath = CommonUtils.getModelPath(context)
        val debugPath = context.externalCacheDir?.absolutePath + "/debug_" + System.currentTimeMillis()
        FileUtils.createOrExistsDir(debugPath)

        audioRecorder = AudioRecord(
            MediaRecorder.AudioSource.CAMCORDER,
            sampleRate,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            waveFrameSize * 4
        )
//设置相关识别参数，具体参考API文档
        if (genInitParams(modelPath, debugPath).isNullOrEmpty()) return

        // init becomes true only on a zero return.
        NativeNui.GetInstance().initialize(
            this, genInitParams(modelPath, debugPath),
            Constants.LogLevel.LOG_LEVEL_VERBOSE,
            true
        ).let { ret ->
            LogUtils.e("ret: $ret")
            if (ret == 0) {
                init = true
            }
        }
        // Turns off intermediate results and sets the 16000 Hz rate to match the recorder.
        NativeNui.GetInstance().setParams(genParams())
    }

    private fun genParams(): String {
        return try {
            val nlsConfig = JSONObject().apply {
                // 是否返回中间识别结果。
                put("enable_intermediate_result", false)
                //设置音频采样率
                put("sample_rate", sampleRate)
            }

            val parameters = JSONObject().apply {
                put("nls_config", nlsConfig)

                put("service_type", 4)
            }

            parameters.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Push-to-talk mode with an empty JSON object as dialog parameters; only meaningful after
     * initialization succeeded.
     */
    fun startDialog() {
        NativeNui.GetInstance().startDialog(
            Constants.VadMode.TYPE_P2T, genDialogParams()
        )
    }

    /**
     * Fetches a token; on success builds the init JSON, leaving out the token if the response has
     * none. On failure it shows the error and returns null, which stops initSpeechTranscriber.
     */
    private suspend fun genInitParams(workPath: String, debugPath: String): String? {
        val service = HttpModule.retrofit.create(ApiService::class.java)
        return when (val results = service.getAliyunToken()) {
            is Results.Success -> {
                try {
                    val trObj = JSONObject()
                    trObj.put("app_key", "YOUR_APP_KEY")
                    results.data?.token?.let { trObj.put("token", it) }
                    trObj.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
                    Build.SERIAL.let { trObj.put("device_id", it) }

                    trObj.put("workspace", workPath)
                    trObj.put("debug_path", debugPath)

                    trObj
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }?.toString()
            }
            else -> {
                FToastUtils.showShort(results.error())
                null
            }
        }
    }

    private fun genDialogParams(): String {
        return try {
            val params = JSONObject();
            return params.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Every event is stored before dispatch so the waiting loop in results sees errors and
     * completion too.
     */
    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        currentNuiEvent = event
        when (event) {
            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                // Sentences whose JSON cannot be parsed are dropped; a missing begin time is
                // stored as 0.
                val transcriberSentence = try {
                    GSON.ins.fromJson(
                        asrResult?.asrResult,
                        TranscriberSentence::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                transcriberSentence?.payload?.let {
                    synchronized(asrList) { asrList.add(CacheResult(it.begin_time ?: 0, it.time, it.result)) }
                }
                LogUtils.e("EVENT_SENTENCE_END: ${transcriberSentence?.payload?.time}")
            }
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                LogUtils.e("EVENT_ASR_ERROR")
            }
            Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                LogUtils.e("EVENT_TRANSCRIBER_COMPLETE")
            }
            else -> {
            }
        }
    }

    /**
     * Opening starts recording, pausing stops it and closing releases the recorder.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                LogUtils.e("audio recorder start")
                audioRecorder?.startRecording()
                LogUtils.e("audio recorder start done")
            }
            Constants.AudioState.STATE_CLOSE -> {
                LogUtils.e("audio recorder close")
                audioRecorder?.release()
            }
            Constants.AudioState.STATE_PAUSE -> {
                LogUtils.e("audio recorder pause")
                audioRecorder?.stop()
            }
            else -> {
            }
        }
    }

    override fun onNuiAudioRMSChanged(value: Float) {
    }

    /**
     * Fills the recognizer's buffer and returns the byte count read, or -1 when the recorder is
     * not initialized.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        var audioData = -1
        if (audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
            audioData = audioRecorder?.read(buffer, 0, len) ?: -1
        } else {
            LogUtils.e("audio recorder not init")
            return audioData
        }
        updateAmplitude(buffer)
        // Only positive reads advance the byte clock that start and end read.
        if (audioData > 0) {
            cumulativeRet += audioData
        }
        return audioData
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent) {
    }
}
