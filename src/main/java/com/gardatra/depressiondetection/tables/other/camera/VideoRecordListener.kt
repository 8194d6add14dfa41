/*
 * Callbacks for when a video recording starts, finishes with a file path, or fails.
 */
package com.gardatra.depressiondetection.tables.other.camera

interface VideoRecordListener {
    fun onVideoRecordStart()
    fun onVideoRecordFinished(filepath: String)
    fun onVideoRecordFailed()
}
