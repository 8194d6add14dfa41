/*
 * Links the audio and video encoder threads to a MediaMuxer that writes their samples to a file.
 * startRun starts both encoders and this thread, then suspends until each encoder has reported its
 * output format. After that, startRecord can create the muxer, add one track per format and start
 * it. While recording, the encoders push samples through addMuxerData, and run writes them to the
 * matching track one per pass, in queue order. stopRecord stops and releases the muxer, and
 * stopRun ends the encoder loops and this one.
 */
package com.gardatra.depressiondetection.tables.other.encoder

import android.media.MediaFormat
import android.media.MediaMuxer
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.util.Vector
import kotlinx.coroutines.delay

class EncodeManager(width: Int, height: Int) : Thread() {

    //视频、音频编码线程
    private val audioThread = AudioEncode(this)
    private val videoThread = VideoEncode(this, width, height)

    //混合器对象
    private var mediaMuxer: MediaMuxer? = null
    //混合队列
    private val muxerDatas = Vector<MuxerData>()
    //视频轨索引
    private var videoTrackIndex = -1
    //音频轨索引
    private var audioTrackIndex = -1
    //混合目标封装格式
    private var mediaFormat = 0
    //视频格式
    private var videoFormat: MediaFormat? = null
    //音频格式
    private var audioFormat: MediaFormat? = null

    @Volatile
    private var isMuxerStarted = false // 标记混合器是否已经启动
    @Volatile
    private var isRun = false
    @Volatile
    private var isRecord = false

    val surface get() = videoThread.surface

    @Synchronized
    fun startRecord(videoFilePath: String, orientation: Int) {
        if (isRecord) return
        muxerDatas.clear()
        // startMuxer returns without a muxer if either format is still unknown, so startRecord
        // relies on startRun having finished.
        startMuxer(videoFilePath, mediaFormat, orientation)
        isRecord = true
    }

    @Synchronized
    fun stopRecord() {
        if (!isRecord) return
        // Clearing isRecord first makes addMuxerData reject new samples. The lock is shared with
        // the write block in run, so a write never overlaps stop and release.
        isRecord = false
        muxerDatas.clear()
        try {
            mediaMuxer?.stop()
        } catch (e: Exception) {
            LogUtils.e("muxer stop error: ${e.message}")
        }
        try {
            mediaMuxer?.release()
        } catch (e: Exception) {
            LogUtils.e("muxer release error: ${e.message}")
        }
        mediaMuxer = null
    }

    suspend fun startRun() {
        if (isRun) return
        isRun = true
        videoThread.start()
        audioThread.start()
        start()
        // Polls every 100 ms and keeps waiting while either encoder has not yet reported its
        // format.
        while (videoFormat == null || audioFormat == null) {
            delay(100)
        }
    }

    fun stopRun() {
        if (!isRun) return
        isRun = false
        audioThread.stopAudioCodec()
        videoThread.stopVideoCodec()
    }

    /**
     * 填充音频数据
     */
    fun addAudioData(data: ByteArray) {
        if (!isRun) return
        audioThread.add(data)
    }

    /**
     * 在混合队列加入混合数据
     */
    fun addMuxerData(muxerData: MuxerData) {
        // Samples that arrive while not recording are dropped, not buffered.
        if (!isRecord) return
        muxerDatas.add(muxerData)
    }

    @Synchronized
    fun addVideoTrackIndex(format: MediaFormat) {
        videoFormat = format
        LogUtils.e("mediaMuxer add track video, $videoTrackIndex")
    }

    @Synchronized
    fun addAudioTrackIndex(format: MediaFormat) {
        audioFormat = format
        LogUtils.e("mediaMuxer add track audio, $audioTrackIndex")
    }

    /**
     * 混合器配置，添加轨道数据和启动混合器
     */
    private fun startMuxer(filePath: String, mediaFormat: Int, orientation: Int) {
        val aFormat = audioFormat ?: return
        val vFormat = videoFormat ?: return
        try {
            val muxer = MediaMuxer(filePath, mediaFormat)
            muxer.setOrientationHint(orientation) // 设置视频旋转
            // The returned indices are the ones run passes to writeSampleData.
            audioTrackIndex = muxer.addTrack(aFormat)
            videoTrackIndex = muxer.addTrack(vFormat)
            muxer.start()
            isMuxerStarted = true
            mediaMuxer = muxer
            LogUtils.e("hahahah inttMuxer", muxer)
        } catch (e: IOException) {
            LogUtils.e("hahahah", e.message)
        }
    }

    override fun run() {
        while (isRun) {
            // 添加混合器启动状态检查
            if (muxerDatas.isEmpty() || !isMuxerStarted || !isRecord || mediaMuxer == null) {
                sleep(20)
                continue
            }
            try {
                // 混合数据
                synchronized(this) {
                    if (isRecord && muxerDatas.isNotEmpty()) {
                        val data = muxerDatas.removeAt(0)
                        if (data.trackIndex == MuxerData.TRACK_VIDEO) {
                            mediaMuxer?.writeSampleData(videoTrackIndex, data.byteBuf, data.bufferInfo)
                        }
                        if (data.trackIndex == MuxerData.TRACK_AUDIO) {
                            mediaMuxer?.writeSampleData(audioTrackIndex, data.byteBuf, data.bufferInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("wirteSampleData error: ${e.message}")
            }
        }
    }
}
