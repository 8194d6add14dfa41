/*
 * Checks one noise reading against a fixed limit; each add call replaces the result and message,
 * so only the latest reading counts.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString

class NoiseCheckHelper {
    private val noiseThreshold = 40f
    var isQualified = false
    var errorMessage: String? = null
    fun add(noise: Int) {
        // The comparison is strict, so a reading of 39 passes and 40 fails.
        if (noise < noiseThreshold) {
            isQualified = true
            errorMessage = null
        } else {
            isQualified = false
            errorMessage = getString(R.string.noise_to_large)
        }
    }
}
