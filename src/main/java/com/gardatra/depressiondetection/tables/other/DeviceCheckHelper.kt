/*
 * Decides when a device check passes. Each call to add checks that exactly one face is seen and
 * that the noise is below the limit. While both hold, a three-second countdown runs in a
 * coroutine, and any failing sample cancels it, so only an unbroken run of good samples passes.
 * After that, qualified is set, onQualified runs and later calls return null.
 */
package com.gardatra.depressiondetection.tables.other

import android.graphics.RectF
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getDimen
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceCheckHelper(private val onQualified: () -> Unit) {
    var qualified: Boolean = false
    private var job: Job? = null
    private val maxNoise = 40
    private val faceRecF =
        RectF(getDimen(R.dimen.face_left),
            getDimen(R.dimen.face_top),
            getDimen(R.dimen.face_right),
            getDimen(R.dimen.face_bottom))
    private val qualifiedTime = 3_000L

    fun add(faces: List<RectF>, noise: Int): Pair<Boolean, Boolean>? {
        // 已经合格，不需要再检查
        if (qualified) return null

        // 检测
        val faceAndInside = oneFaceAndInside(faces, faceRecF)
        // The limit is strict: a reading of 39 passes and 40 fails.
        val noiseOk = noise < maxNoise
        // 检测通过
        if (faceAndInside && noiseOk) {
            // Only the first good sample starts the timer, so the three seconds count from the
            // start of the streak, not from the latest sample.
            if (job == null) {
                job = GlobalScope.launch {
                    // 开始倒计时
                    delay(qualifiedTime)
                    // 已经合格
                    qualified = true
                    // This runs on the coroutine's default-dispatcher thread, not the main thread.
                    onQualified()
                    // 已经合格不需要继续检测
                    release()
                }
            }
        }
        // 不通过
        else {
            // 取消倒计时
            job?.cancel()
            job = null
        }

        // The first value is the face check and the second the noise check, so the caller can tell
        // which one failed.
        return faceAndInside to noiseOk
    }

    private fun oneFaceAndInside(faces: List<RectF>, out: RectF): Boolean {
        return faces.size == 1
    }

    private fun release() {
        job?.cancel()
        job = null
    }
}
