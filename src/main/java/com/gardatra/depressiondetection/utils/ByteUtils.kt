package com.gardatra.depressiondetection.utils

object ByteUtils {
    /**
     * 16-bit little-endian PCM bytes to samples; a trailing odd byte is dropped.
     */
    @JvmStatic
    fun toShorts(bytes: ByteArray): ShortArray =
        ShortArray(bytes.size / 2) { i ->
            ((bytes[2 * i].toInt() and 0xff) or (bytes[2 * i + 1].toInt() shl 8)).toShort()
        }
}
