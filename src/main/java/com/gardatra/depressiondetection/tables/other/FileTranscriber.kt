/*
 * Converts a running byte offset of 16 kHz, 16-bit PCM audio into millisecond times, and collects
 * the cached recognition text that falls inside one dialog window. start() stores the current
 * offset as the window start. end() waits up to five seconds for the newest cached result to reach
 * the current end, joins the overlapping texts, then clears the cache. Lifecycle callbacks release
 * the native recognizer when the owner is destroyed. Peak amplitude and decibel are kept as
 * running maxima that reset when read.
 */
package com.gardatra.depressiondetection.tables.other

import android.app.Activity
import android.media.AudioRecord
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeFileTransCallback
import com.alibaba.idst.nui.NativeNui
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.round
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.internal.and
import org.json.JSONException
import org.json.JSONObject

class FileTranscriber(activity: Activity) : DefaultLifecycleObserver, INativeFileTransCallback {

    /**
     * Held weakly so this observer does not keep the activity alive; if it is gone, initAssetsData
     * passes null to the copy.
     */
    private val activity = WeakReference(activity)
    private var `init` = false
    private var audioRecorder: AudioRecord? = null

    /**
     * 录音频组参数
     */
    private val waveFrameSize = 20 * 16 * 2                            // 20ms audio for 16k/16bit/mono 工作状态下 录音线程PCM送出给nui的数据块长度
    private val sampleRate = 16000                                      // 录音采样率

    /**
     * 计算时差参数
     */
    private var startRet = 0L                                           //开始对话时的总偏移长度
    private var cumulativeRet = 0L                                      //总偏移长度
    /**
     * An entry ending within this many milliseconds of the cut point counts as having caught up
     * with the speech.
     */
    private val timeThreshold = 800L                                    //单词,最长能够接受的最大时间间隔,单位ms,用于判定一个句子或字符被截断
    private val maxWaitTime = 5000L
    private var amplitude = 0
    /**
     * Returns the largest peak since the previous read and then zeroes it, so each read covers
     * only the latest interval; getDecibel works the same way.
     */
    fun getAmplitude(): Int = amplitude.also { amplitude = 0 }
    private var decibel = 0
    fun getDecibel(): Int = decibel.also { decibel = 0 }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initSpeechTranscriber()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        NativeNui.GetInstance().release()
    }

    /**
     * 需要单独调用,设置整个对话的起始偏移量
     */
    fun start() {
        startRet = cumulativeRet
    }

    /**
     *  每个句子都需要根据说话方的变换,调用一次
     */
    suspend fun end(): String {
        // For example, a cumulativeRet of 64000 bytes gives 64000 * 1000 / 16000 / 2 = 2000 ms.
        val endTime = timeBaseRet(cumulativeRet)
        // On timeout this yields null and the method goes on with whatever is cached, so a slow
        // result is left out rather than blocking.
        withTimeoutOrNull(maxWaitTime) {
            while (isActive) {
                if (asrList.isEmpty()) {
                    delay(200)
                    continue
                }
                // With endTime 2000, an entry ending after 1200 ms ends the wait.
                if (asrList.last().endTime > endTime - timeThreshold) {
                    break
                } else {
                    delay(200)
                }
            }
        }
        LogUtils.e(asrList.lastOrNull()?.endTime, timeBaseRet(startRet), endTime)        // 监视结束时间
        val ret = sentenceBetween(timeBaseRet(startRet), endTime)                              // 查询开始到当前为止的字符内容
        // Clearing here means the next end() sees only results cached after this call.
        asrList.clear()
        return ret
    }

    // 16k/16bit 音频的字节偏移量换算为毫秒
    private fun timeBaseRet(ret: Long) = ret * 1000 / sampleRate / 2

    private fun sentenceBetween(startTime: Long, endTime: Long): String {                                    //返回:根据一段时间算出这段时间内对话
        val sb = StringBuilder()
        for (i in asrList) {
            // Entries that overlap the window only partly are still kept whole.
            if (i.endTime <= startTime) continue
            // Breaking at the first late entry assumes asrList is ordered by time.
            if (i.beginTime >= endTime) break
            sb.append(i.result)
        }
        return sb.toString()
    }

    // 取绝对值最大的采样点,更新分贝和振幅
    private fun updateAmplitude(data: ByteArray) {
        var peak: Short = 0
        for (s in toShorts(data)) if (abs(peak.toInt()) < abs(s.toInt())) peak = s
        // A peak of 1000 gives round(20 * 3) = 60; an all-zero frame gives log10(0), negative
        // infinity, which max discards.
        decibel = max(decibel, round(20 * log10(abs(peak.toInt()).toDouble())).toInt())
        amplitude = max(amplitude, abs(peak.toInt()))
        LogUtils.e(amplitude, decibel)
    }

    // 小端序 16 位 PCM 字节转 short
    private fun toShorts(src: ByteArray) = ShortArray(src.size shr 1).also {
        // The low byte comes from the even index and the high byte from the odd index; a trailing
        // odd byte is dropped by size shr 1.
        for (i in 0 until it.size) it[i] = ((src[i shl 1] and 0xff) or ((src[(i shl 1) + 1] and 0xff) shl 8)).toShort()
    }

    /**
     * Cached recognition results with begin and end times in milliseconds, read by end() and
     * sentenceBetween.
     */
    private val asrList: MutableList<CacheResult> = ArrayList()

    //启动对话
    fun startDialog() {
        NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
    }

    override fun onFileTransEventCallback(event: Constants.NuiEvent, ret_code: Int, finish: Int, asrResult: AsrResult, taskId: String) {}

    private fun initSpeechTranscriber() {
    }

    /**
     * copy assets 目录下工作所需要的文件
     */
    fun initAssetsData(): Boolean {
        return if (CommonUtils.copyAssetsData(activity.get())) {
            LogUtils.e("copy assets data done")
            true
        } else {
            LogUtils.e("copy assets failed")
            false
        }
    }

    private fun genParams(): String {
        try {
            val nls_config = JSONObject()
            // Only final results are requested.
            nls_config.put("enable_intermediate_result", false) //是否需要中间结果
            nls_config.put("sample_rate", sampleRate) //音频采样率
            val ret = JSONObject()
            ret.put("nls_config", nls_config)
            ret.put("service_type", 4)
            return ret.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun genInitParams(workpath: String, debugPath: String): String {
        var str = ""
        try {
            val nls_config = JSONObject()
            nls_config.put("app_key", "YOUR_APP_KEY")
            nls_config.put("token", "YOUR_TOKEN")
            nls_config.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            nls_config.put("device_id", Build.SERIAL)
            nls_config.put("workspace", workpath)
            nls_config.put("debug_path", debugPath)
            str = nls_config.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    private fun genDialogParams(): String {
        var params = ""
        try {
            val dialog_param = JSONObject()
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }
}
