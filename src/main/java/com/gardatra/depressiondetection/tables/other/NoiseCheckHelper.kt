/*
 * Classifies one noise reading against a fixed limit, and each call overwrites the previous
 * verdict and message.
 */
package com.gardatra.depressiondetection.tables.other

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString

class NoiseCheckHelper {
    private val noiseThreshold=40f
    var isQualified=false
    var errorMessage:String?=null

    fun add(noise:Int){
        // Readings below 40 pass; a reading of 40 fails.
        if (noise < noiseThreshold){
            isQualified=true
            errorMessage=null
        }else {
            isQualified=false
            errorMessage=getString(R.string.noise_to_large)
        }
    }
}
