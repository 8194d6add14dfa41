package com.gardatra.depressiondetection.tables.other.camera

import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.tables.other.AudioRecordProxy

/**
 * A fragment that records an answer: video and audio (camera on) or audio alone (camera off).
 */
interface IRecordFragment {
    /** False while the recorder is not ready or already recording. */
    fun startRecord(videoFilePath: String, audioFilePath: String): Boolean

    suspend fun stopRecord(videoFilePath: String, audioFilePath: String): IResults

    fun getAmplitude(): Int

    fun getDB(): Int

    fun audioRecordProxy(): AudioRecordProxy

    fun hasFaces(): Boolean

    /** Height in pixels that the pages above leave for this fragment. */
    fun height(): Int

    fun showTipText() {}

    fun showHandleText(show: Boolean) {}

    fun freeze() {}

    fun unFreeze() {}

    fun showBlur() {}

    fun hideBlur() {}
}
