/*
 * Runs an H.264 encoder on its own thread. The constructor configures the codec and exposes its
 * input Surface, so frames drawn onto that surface become the encoder's input. run() starts the
 * codec and keeps draining its output. It reports the output format once to the EncodeManager as
 * the video track, then passes each encoded chunk to the manager as a "VIDEO" MuxerData, copied
 * and rebased to a zero start time. Another thread calls stopVideoCodec() to end the loop, after
 * which this thread stops and releases the codec.
 */
package com.gardatra.depressiondetection.tables.other.encoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Build
import android.view.Surface
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * 视频编码
 *
 */
class VideoEncode(
    /**
     * 视频合成管理器
     */
    private val encodeManager: EncodeManager,
    /**
     * 视频宽高的设定。
     */
    width: Int, height: Int
) : Thread() {
    /**
     * 视频编码器用于编码的surface
     */
    var surface: Surface? = null
        private set

    /**
     * 视频编码
     */
    private lateinit var videoCodec: MediaCodec

    /**
     * pts
     */
    private var pts: Long = 0

    /**
     * Written by stopVideoCodec from another thread and read by the run loop; volatile makes that
     * write visible to the loop.
     */
    @Volatile
    private var isStop = false

    init {
        init(width, height)
    }

    private fun init(width: Int, height: Int) {
        try {
            // 视频参数设置
            val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height)
            //颜色空间 从 MediaCodecInfo.CodecCapabilities 中选择
            format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            //比特率(比特率越高，传送数据速度越快) 一般是 帧率*视频宽*视频高*运动系数(一般取0.1~0.2，取决于精细度)
            // 比特率高，画面更清晰 但是文件更大
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            // One bit per pixel per second: 720 x 1280 gives 921,600 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 1)
            // Set as a float, this asks the encoder for a key frame about every 0.3 seconds.
            format.setFloat(MediaFormat.KEY_I_FRAME_INTERVAL, 0.3f)

            // Profile and level are only requested on API 24 and above; older versions keep the
            // encoder's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                format.setInteger(
                    MediaFormat.KEY_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                )
                format.setInteger(
                    MediaFormat.KEY_LEVEL,
                    MediaCodecInfo.CodecProfileLevel.AVCLevel31
                )
            }

            videoCodec = MediaCodec.createEncoderByType(MIME_TYPE)
            videoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // The input surface has to be created after configure and before start, which run()
            // calls later.
            surface = videoCodec.createInputSurface()
            LogUtils.e("initSurfaceL $surface")

        } catch (e: IOException) {
            LogUtils.e(e.message)
        }
    }

    override fun run() {
        super.run()
        isStop = false
        // The codec is started here rather than in init, so encoding only begins once the thread
        // runs.
        videoCodec.start()
        while (!isStop) {
            var index: Int
            val info = MediaCodec.BufferInfo()
            // Waits up to TIMEOUT microseconds (10 ms). Other negative codes, such as try-again,
            // match no branch, so the loop just checks isStop again.
            index = videoCodec.dequeueOutputBuffer(info, TIMEOUT)
            when {
                // Arrives before any encoded data, and its format carries the codec-specific data
                // the muxer needs to add the video track.
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    //第一次写入
                    //本次的format和videoCodec.setup时候的format不同，这里为 MediaFormat = {android.media.format.extra={csd-0=java.nio.HeapByteBuffer[pos=0 lim=13 cap=13], csd-1=java.nio.HeapByteBuffer[pos=0 lim=4 cap=4]}, crop-bottom=1279, crop-left=0, crop-right=719, crop-top=0, durationUs=0, frame-rate=30, height=1280, mime=video/avc, push-blank-buffers-on-stop=1, width=720}
                    encodeManager.addVideoTrackIndex(videoCodec.outputFormat)
                }

                index >= 0 -> {
                    // 取出所有已编码完成的输出
                    while (index >= 0) {
                        //根据编码的index，查询编码之后的H264文件。
                        val outputBuffer = videoCodec.getOutputBuffer(index)
                            ?: continue

                        //根据BufferInfo调整ByteBuffer
                        (outputBuffer as Buffer).position(info.offset)
                        (outputBuffer as Buffer).limit(info.offset + info.size)

                        if (pts == 0L) {
                            pts = info.presentationTimeUs
                        }

                        // Rebases times so the stream starts at zero: if the first frame is at
                        // 5,000,000 µs, a later one at 5,033,333 µs becomes 33,333.
                        info.presentationTimeUs -= pts

                        //写入到文件
                        val data = ByteBuffer.allocate(info.size)
                        // Copies the bytes between position and limit into a heap buffer, so the
                        // data outlives the codec buffer released below.
                        data.put(outputBuffer)
                        (data as Buffer).flip()
                        val dataInfo = MediaCodec.BufferInfo()
                        // The offset is 0 because the copy starts at the beginning of data.
                        dataInfo.set(0, info.size, info.presentationTimeUs, info.flags)
                        encodeManager.addMuxerData(
                            MuxerData(
                                "VIDEO",
                                data,
                                dataInfo
                            )
                        )
                        // Returns the buffer to the codec without rendering; this must follow the
                        // copy, since the codec may reuse the buffer.
                        videoCodec.releaseOutputBuffer(index, false)
                        index = videoCodec.dequeueOutputBuffer(info, TIMEOUT)
                    }
                }
            }
        }
        // Reached only after stopVideoCodec; stop and release run on this thread, which owns the
        // codec.
        videoCodec.stop()
        videoCodec.release()
    }

    fun stopVideoCodec() {
        isStop = true
    }

    companion object {
        /**
         * timeout
         */
        private const val TIMEOUT = 10000L

        /**
         * type
         */
        private const val MIME_TYPE = "video/avc"
    }
}
