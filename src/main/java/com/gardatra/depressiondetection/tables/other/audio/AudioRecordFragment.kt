/*
 * Records an answer from the microphone alone and implements IRecordFragment without a camera.
 * Every buffer that AudioCapture reads goes to audioRecordProxy, whether or not a file is being
 * written. startRecord recreates the audio file and starts writing to it. stopRecord holds off
 * until the recording has lasted at least a second, stops writing, and succeeds only when the file
 * is non-empty. isRecording refuses a second start and a stop with no start.
 */
package com.gardatra.depressiondetection.tables.other.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentAudioRecordBinding
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.tables.other.AudioRecordProxy
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.tables.other.encoder.AudioCapture
import java.io.File
import kotlinx.coroutines.delay

/**
 * Records the answer as audio alone (the AI camera is off): the microphone runs from onCreate to
 * onDestroy, and startRecord/stopRecord write its PCM to a wav file.
 */
class AudioRecordFragment : Fragment(), IRecordFragment {

    companion object {
        /**
         * The shortest answer kept: stopping 300 ms after the start waits a further 700 ms first.
         */
        private const val MIN_REQUIRED_RECORDING_TIME_MILLIS: Long = 1000

        fun newInstance(): AudioRecordFragment = AudioRecordFragment()
    }

    private lateinit var binding: FragmentAudioRecordBinding

    /**
     * Volatile so that a write from one thread is seen by the others reading it.
     */
    @Volatile
    private var isRecording = false

    private var recordingStartMillis: Long = 0

    private val audioRecordProxy = AudioRecordProxy()

    /**
     * Feeds the proxy for every read, from onCreate onward, not only while a file is being
     * written.
     */
    private val audioCapture = AudioCapture(object : AudioCapture.AudioCaptureListener {
        override fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int) {
            audioRecordProxy.add(audioSource, audioReadSize)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioCapture.startRecord()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAudioRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the fragment is destroyed mid-answer, the file is closed out before the microphone
        // stops.
        if (isRecording) audioCapture.stopWriteToFile()
        audioCapture.stopRecord()
    }

    /**
     * videoFilePath is not used, because there is no camera.
     */
    override fun startRecord(videoFilePath: String, audioFilePath: String): Boolean {
        if (isRecording) return false
        isRecording = true
        // Deletes any earlier file at this path, so an old answer can't pass as this one.
        FileUtils.createFileByDeleteOldFile(File(audioFilePath))
        audioCapture.startWriteToFile(audioFilePath)
        recordingStartMillis = System.currentTimeMillis()
        return true
    }

    override suspend fun stopRecord(videoFilePath: String, audioFilePath: String): IResults {
        // A stop with no matching start fails without touching the file.
        if (!isRecording) return IResults.e(getString(R.string.record_fail_retry))
        val elapsedTimeMillis = System.currentTimeMillis() - recordingStartMillis
        // Example: stopped 400 ms in, it waits another 600 ms, so the file holds about a second of
        // audio.
        if (elapsedTimeMillis < MIN_REQUIRED_RECORDING_TIME_MILLIS) {
            delay(MIN_REQUIRED_RECORDING_TIME_MILLIS - elapsedTimeMillis)
        }
        audioCapture.stopWriteToFile()
        // isRecording is cleared only after writing stops, so a startRecord during the delay is
        // still refused.
        isRecording = false
        val audioFile = File(audioFilePath)
        // Success requires a file with at least one byte. A missing or empty file is reported as a
        // failed recording.
        return if (audioFile.exists() && audioFile.length() > 0) IResults.s()
        else IResults.e(getString(R.string.record_fail_retry))
    }

    override fun getAmplitude(): Int = audioCapture.getAmplitude()

    override fun getDB(): Int = audioCapture.getDB()

    override fun audioRecordProxy(): AudioRecordProxy = audioRecordProxy

    // No camera: there are no faces to see.
    override fun hasFaces(): Boolean = false

    /**
     * A fixed strip of 72 dp converted to pixels, since there is no preview to size.
     */
    override fun height(): Int = SizeUtils.dp2px(72f)
}
