/*
 * Records 16-bit PCM from an AudioRecord on its own thread, keeps the peak sample of each read,
 * and hands every chunk to the listener. While a file is open through startWriteToFile, it also
 * appends each chunk to bos. startRecord sets up the recorder and starts the thread, and the run
 * loop lasts until stopRecord clears isRun. pauseRecord and resumeRecord stop and restart the
 * microphone but keep the thread. stopWriteToFile closes the file and writes a WAV header that
 * uses the rate given to startRecord.
 */
package com.gardatra.depressiondetection.tables.other.encoder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.tables.other.WavUtils
import com.gardatra.depressiondetection.utils.ByteUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.log10

/**
 * 音频采集类
 */
class AudioCapture(private val captureListener: AudioCaptureListener) : Thread() {

    private var audioRecord: AudioRecord? = null
    private var isRun: Boolean = false
    private var bufferSize: Int = 0
    private var sampleRate = SAMPLE_RATE
    @Volatile
    private var lastAmplitude: Int = 0
    var currentFilePath: String? = null
    /**
     * Replaced by startWriteToFile and stopWriteToFile while run writes to it from the capture
     * thread; writing and closing hold this object's lock, so a buffer is never written to a
     * closed stream.
     */
    @Volatile
    var bos: BufferedOutputStream? = null

    companion object {
        private const val TAG = "haha"
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_CONFIGS = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
        private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
    }

    fun startRecord(
        audioSource: Int = AUDIO_SOURCE,
        sampleRate: Int = SAMPLE_RATE,
        channels: Int = CHANNEL_CONFIGS,
        audioFormat: Int = AUDIO_FORMAT
    ) {
        // The WAV header that makeWav writes states this rate.
        this.sampleRate = sampleRate
        //1、计算缓冲区大小
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, audioFormat)
        //没获取到有效的size
        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            LogUtils.e(TAG, "无效参数")
            return
        }
        Log.d(TAG, "bufferSize = ${bufferSize}byte")
        //2、初始化AudioRecord
        audioRecord = AudioRecord(
            audioSource,
            sampleRate,
            channels,
            audioFormat,
            bufferSize
        )
        //3、开始录音
        audioRecord?.startRecording()
        isRun = true
        // A Thread can be started only once, so a second startRecord call on the same object
        // throws IllegalThreadStateException.
        start()
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        if (!isRun) return
        // Clearing isRun ends the run loop after its current read. The recorder is stopped before
        // it is released.
        isRun = false
        audioRecord?.stop()
        audioRecord?.release()
    }

    /**
     * 获取振幅
     */
    fun getAmplitude(): Int = lastAmplitude

    fun getDB(): Int {
            if (lastAmplitude == 0) {
                return 0
            }
            // Example: a peak of 1000 gives 20 × log10(1000) = 60, and 32767 gives about 90.3,
            // which rounds to 90. A negative peak gives NaN, which toInt turns into 0.
            return Math.rint(20 * log10(lastAmplitude.toDouble())).toInt()
        }

    /**
     * 更新振幅到本地
     */
    private fun updateAmplitude(data: ByteArray) {
        val ss: ShortArray = ByteUtils.toShorts(data)
        // The peak is the largest signed sample, so it is 0 for an empty array and can be negative
        // when every sample is below zero.
        lastAmplitude = ss.maxOrNull()?.toInt() ?: 0
    }

    /**
     * 一个线程中写入数据
     */
    override fun run() {
        val record: AudioRecord = audioRecord ?: return
        try {
            while (isRun) {
                // Each read gets a fresh array, so a listener or queue that keeps a chunk never
                // sees it overwritten by the next read.
                val audioData = ByteArray(bufferSize)
                val size = record.read(audioData, 0, bufferSize)
                if (size > 0) {
                    //更新振幅到本地
                    updateAmplitude(audioData)
                    //写入本地文件
                    synchronized(this) { bos?.write(audioData, 0, size) }
                    //回调采集到的数据
                    captureListener.onCaptureListener(audioData, size)
                } else if (paused) {
                    // The microphone is stopped while paused; wait instead of spinning.
                    sleep(20)
                } else {
                    // A read that returns zero or an error code while not paused is only logged,
                    // and the loop keeps reading.
                    LogUtils.e("haha: 录音采集异常")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("haha: ${e.message}")
        } finally {
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun startWriteToFile(filePath: String) {
        currentFilePath = filePath
        // The stream opens in append mode, so new data is added after whatever the file already
        // holds.
        bos = BufferedOutputStream(FileOutputStream(filePath, true))
    }

    @Synchronized
    fun stopWriteToFile() {
        //1、结束文件写入
        try {
            // Closing first flushes the buffered bytes, so the length that makeWav reads includes
            // every written chunk.
            bos?.close()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        bos = null
        //2、通过参数封装wav头部数据
        currentFilePath?.let {
            makeWav(it)
        }
        currentFilePath = null
    }

    @Volatile
    private var paused = false

    /**
     * 暂停录音：麦克风停下，采集线程保留，resumeRecord 后继续。
     */
    fun pauseRecord() {
        if (!isRun || paused) return
        paused = true
        audioRecord?.stop()
    }

    fun resumeRecord() {
        if (!isRun || !paused) return
        // The microphone restarts before paused is cleared, so the loop does not log a failed read
        // in between.
        audioRecord?.startRecording()
        paused = false
    }

    /**
     * 采集数据的回调接口
     */
    interface AudioCaptureListener {
        fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int)
    }

    private fun makeWav(filePath: String): Boolean {
        val wavFile = File(filePath)
        // A missing or empty file gets no header, and the method returns false.
        if (!FileUtils.isFile(wavFile) || wavFile.length() == 0L) {
            return false
        }
        // The header uses the current file length, one channel and 16 bits per sample, which match
        // the mono 16-bit defaults of startRecord.
        val header = WavUtils.generateWavFileHeader(wavFile.length().toInt(), sampleRate, 1, 16)
        return WavUtils.writeHeader(wavFile, header)
    }
}
