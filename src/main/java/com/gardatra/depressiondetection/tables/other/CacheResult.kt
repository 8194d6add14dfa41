/*
 * Immutable value pairing a result string with its begin and end times.
 */
package com.gardatra.depressiondetection.tables.other

data class CacheResult(val beginTime:Int, val endTime:Int, val result:String)
