package com.gardatra.depressiondetection.tables

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.media.MediaCodec
import android.os.Looper
import android.util.Size
import android.view.Surface
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.TimeUnit
import kotlin.math.sin

// The devices that the other-rating and AI consult tests share: a front camera, a microphone
// tone, the video encoder's input surface, and a main looper whose clock runs on.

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
