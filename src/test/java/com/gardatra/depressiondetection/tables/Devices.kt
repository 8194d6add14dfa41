package com.gardatra.depressiondetection.tables

import android.Manifest
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.Face
import android.media.MediaCodec
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.tables.xiaoyu.RealTimeSpeechTranscriber
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import java.util.concurrent.TimeUnit
import kotlin.math.sin

// The devices that the other-rating and AI consult tests share: a front camera, a microphone
// tone, the encoders, the speech engine's callback, and a main looper whose clock runs on.

/**
 * Grants the camera and microphone; media players play for half a second, the microphone hears
 * the tone, and the encoders take a whole microphone buffer and pass it on as their output.
 */
fun useDevices() {
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    ShadowAudioRecord.setSourceProvider { Tone() }
    val passOn = ShadowMediaCodec.CodecConfig.Codec { input, output -> output.put(input) }
    ShadowMediaCodec.addEncoder("audio/mp4a-latm", ShadowMediaCodec.CodecConfig(8192, 8192, passOn))
    ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(8192, 8192, passOn))
}

fun addFrontCamera() {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    (Shadow.extract(characteristics) as ShadowCameraCharacteristics).apply {
        set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 960)).build())
        set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
        set(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES,
            intArrayOf(CaptureResult.STATISTICS_FACE_DETECT_MODE_SIMPLE))
        set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 960))
    }
    val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    if (manager.cameraIdList.isEmpty()) shadowOf(manager).addCamera("0", characteristics)
}

/** The preview surface of the camera page appears, and the camera sees one face in every frame. */
fun showOneFace(camera: Fragment, handleFaces: (TotalCaptureResult) -> Unit) {
    val holder = shadowOf(camera.requireView().findViewById<SurfaceView>(R.id.surface)).fakeSurfaceHolder
    holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    val face = Face.Builder().setBounds(Rect(400, 300, 800, 700)).setScore(90).build()
    handleFaces(TotalCaptureResultBuilder.newBuilder().set(CaptureResult.STATISTICS_FACES, arrayOf(face)).build())
}

/** What the recognition engine reports for a sentence it heard. */
fun RealTimeSpeechTranscriber.hear(text: String) {
    val json = """{"header":{"message_id":"m","name":"SentenceEnd","namespace":"SpeechTranscriber","status":20000000,
        |"status_text":"Gateway:SUCCESS","task_id":"t"},"payload":{"begin_time":0,"confidence":0.9,"index":1,
        |"result":"$text","time":1000,"words":[]}}""".trimMargin()
    onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, AsrResult().apply { asrResult = json })
}

/** Lets the main looper's clock run on while the app's threads work. */
fun idle(millis: Long) {
    var left = millis
    while (left > 0) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
        left -= 50
    }
}

fun waitUntil(seconds: Long = 60, condition: () -> Boolean) {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out" }
        idle(50)
    }
}

/** A microphone hearing a quiet 440 Hz tone, delivered no faster than 16 kHz 16-bit mono. */
class Tone : ShadowAudioRecord.AudioRecordSource {
    private var sample = 0L

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        Thread.sleep(maxOf(1L, sizeInBytes / 32L))
        var i = offsetInBytes
        while (i + 1 < offsetInBytes + sizeInBytes) {
            val v = (500 * sin(2 * Math.PI * 440 * sample++ / 16000)).toInt()
            audioData[i] = v.toByte()
            audioData[i + 1] = (v shr 8).toByte()
            i += 2
        }
        return sizeInBytes
    }
}

/** The video encoder's input surface, into which the camera draws. */
@Implements(MediaCodec::class)
class ShadowEncoder : ShadowMediaCodec() {
    @Implementation
    protected fun createInputSurface(): Surface = Surface(SurfaceTexture(false))
}
