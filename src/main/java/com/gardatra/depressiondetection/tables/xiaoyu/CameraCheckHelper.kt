/*
 * Checks whether a head stays in view for a set time: each detection result goes to add, which
 * starts a one-second countdown on the main thread while the head is seen, and cancels it with an
 * error message when it is lost.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraCheckHelper {
    var errorMessage: String? = null
    var isQualified = false
    var okTime: String? = null
    private val timeThreshold = 3
    private var job: Job? = null

    fun add(headOk: Boolean) {
        // After qualifying, later results are ignored, so losing the head no longer resets
        // anything.
        if (isQualified) return
        if (headOk){
            errorMessage = null
            if (job == null){
                job = GlobalScope.launch(Dispatchers.Main) {
                    // The range 0..3 is inclusive, so okTime shows 0 to 3 and isQualified is set
                    // only after four one-second delays.
                    for (time in 0..timeThreshold){
                        okTime = time.toString()
                        delay(1000)
                    }
                    isQualified = true
                }
            }
        }
        else{
            job?.cancel()
            job = null
            okTime = null
            errorMessage = "未识别到人脸，可能是光线较暗或人脸不在图像框内"
        }
    }
}
