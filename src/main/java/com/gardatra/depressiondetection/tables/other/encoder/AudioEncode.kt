/*
 * Encodes queued PCM chunks into AAC on its own thread and passes each encoded sample to
 * EncodeManager. The constructor configures the codec, run starts it, and stopAudioCodec ends the
 * loop, after which run stops and releases the codec. add appends to a small shared queue that
 * drops its oldest chunk when full. On each pass, run takes one chunk, feeds it to an input buffer
 * and drains the ready output buffers. The output format is reported through addAudioTrackIndex,
 * and sample times are shifted so that the first output sample sits at zero.
 */
package com.gardatra.depressiondetection.tables.other.encoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Vector

class AudioEncode(private var encodeManager: EncodeManager) : Thread() {

    companion object {
        //音频编码
        private const val MIME_TYPE = "audio/mp4a-latm"
        private const val MAX_INOUT_SIZE = 8192
        //编码器等待超时时间（微秒）
        private const val TIMEOUT = 10000L
        //码率
        private const val BIT_RATE = 10000000
        //采样率
        private const val SAMPLE_RATE = 16000
        private const val CHANEL_COUNT = 1
    }

    private lateinit var audioCodec: MediaCodec
    @Volatile
    private var isStop: Boolean = false
    /**
     * Holds the timestamp of the first output sample, and 0 means none has been seen yet.
     */
    private var pts: Long = 0
    /**
     * add fills this on the caller's thread and run empties it. Vector locks each call, but a size
     * check and the removal after it are separate calls, so those removals are wrapped in try.
     */
    private val frameBytes: Vector<ByteArray> = Vector()

    init {
        init()
    }

    private fun init() {
        try {
            val format: MediaFormat =
                MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, CHANEL_COUNT)
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
            format.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_INOUT_SIZE);
            //生产编码器
            audioCodec = MediaCodec.createEncoderByType(MIME_TYPE);
            //配置编码器 flags为1 说明是编码器
            audioCodec.configure(format, null, null, 1)
        } catch (e: IOException) {
            LogUtils.e(e.message)
        }
    }

    /**
     * 添加数据
     */
    fun add(data: ByteArray) {
        if (isStop) return
        //缓冲超过10帧时丢弃最旧的一帧
        try {
            // With more than 10 entries the oldest is dropped before adding, so the queue holds at
            // most 11 chunks.
            if (frameBytes.size > 10) {
                frameBytes.removeAt(0)
            }
        } catch (e: Exception) {
        }
        frameBytes.add(data)
    }

    override fun run() {
        super.run()
        var bufferInfo: MediaCodec.BufferInfo
        isStop = false
        audioCodec.start()
        while (!isStop) {
            var data: ByteArray? = null
            if (frameBytes.isEmpty()) {
                sleep(5)
                continue
            }
            try {
                data = frameBytes.removeAt(0)
            } catch (e: Exception) {
            }
            if (data == null) continue
            //编码输入队列 用于获取编码器中输入的有效位置索引
            //传入超时时间 是为了跳出编码器的死循环
            val inIndex: Int = audioCodec.dequeueInputBuffer(TIMEOUT)
            if (inIndex >= 0) {
                val byteBuf = audioCodec.getInputBuffer(inIndex)
                if (byteBuf != null) {
                    byteBuf.clear()
                    byteBuf.put(data)
                    // The input timestamp is System.nanoTime converted to microseconds. Only the
                    // differences matter, because output times are rebased to the first sample.
                    audioCodec.queueInputBuffer(
                        inIndex,
                        0,
                        data.size,
                        System.nanoTime() / 1000,
                        0
                    )
                }
                //获取队头的位置索引
                bufferInfo = MediaCodec.BufferInfo()
                var outIndex: Int = audioCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    //输出格式确定后交给管理器
                    val format = audioCodec.outputFormat
                    encodeManager.addAudioTrackIndex(format)
                    // Skips draining on this pass, and any ready output is picked up on a later
                    // pass.
                    continue
                }
                while (outIndex >= 0) {
                    val outByteBuf: ByteBuffer? = audioCodec.getOutputBuffer(outIndex)
                    if (outByteBuf == null) continue
                    outByteBuf.position(bufferInfo.offset)
                    outByteBuf.limit(bufferInfo.offset + bufferInfo.size)
                    //音视频同步
                    if (pts == 0L) {
                        // Example: if the first sample is stamped 5,000,000 µs and a later one
                        // 5,064,000 µs, the later one is passed on at 64,000 µs.
                        pts = bufferInfo.presentationTimeUs
                    }
                    //当前帧的绝对减去初始的帧时间戳 就是当前帧的 相对时间戳 类似于 08：00:10 08:00:20 08:00:30
                    bufferInfo.presentationTimeUs -= pts
                    //加入混合队列
                    val data = ByteBuffer.allocate(bufferInfo.size)
                    // The data is copied out because the codec reuses its buffer once it is
                    // released, while the muxer thread writes the data later.
                    data.put(outByteBuf)
                    (data as Buffer).flip()
                    val dataInfo = MediaCodec.BufferInfo()
                    // The offset is 0 because the copy starts at the front of the new buffer.
                    dataInfo.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
                    encodeManager.addMuxerData(
                        MuxerData(
                            MuxerData.TRACK_AUDIO,
                            data,
                            dataInfo
                        )
                    )
                    //将缓冲区还给编码器
                    audioCodec.releaseOutputBuffer(outIndex, false)
                    outIndex = audioCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT)
                }
            }
        }
        // Stop and release run on this thread only after the loop has ended.
        audioCodec.stop()
        audioCodec.release()
    }

    fun stopAudioCodec() {
        isStop = true
    }
}
