/*
 * Takes per-frame face-detection results and sets isQualified once a face has been seen without a
 * miss for about four seconds, with okTime showing the count each second. Any miss cancels the
 * count, clears okTime and sets errorMessage, and once qualified, further calls are ignored.
 */
package com.gardatra.depressiondetection.tables.other

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraCheckHelper {
    var isQualified = false
    var errorMessage: String? = null
    var okTime:String? = null

    private var job: Job? = null

    fun add(headOk: Boolean) {
        if (isQualified) return

        if (headOk) {
            errorMessage = null
            if (job == null) {
                job = GlobalScope.launch(Dispatchers.Main) {
                    // The range 0..3 runs four one-second delays, so okTime goes from 0 to 3
                    // before isQualified turns true.
                    for (i in 0..timeThreshold) {
                        okTime = i.toString()
                        delay(1000)
                    }
                    isQualified = true
                }
            }
        } else {
            job?.cancel()
            job = null
            okTime = null
            errorMessage = "未识别到人脸，可能是光线较暗或人脸不在图像框内"
        }
    }

    private val timeThreshold = 3

}
