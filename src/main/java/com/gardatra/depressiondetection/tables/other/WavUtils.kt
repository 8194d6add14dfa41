package com.gardatra.depressiondetection.tables.other

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Makes a PCM file a wav file: a 44-byte RIFF header put before the samples.
 */
object WavUtils {

    /**
     * The header for [pcmLength] bytes of PCM with the given format.
     */
    fun generateWavFileHeader(pcmLength: Int, sampleRate: Int, channels: Int, bitsPerSample: Int): ByteArray {
        val blockAlign = channels * bitsPerSample / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            putInt(36 + pcmLength)
            put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII))
            putInt(16)
            putShort(1) // PCM
            putShort(channels.toShort())
            putInt(sampleRate)
            putInt(sampleRate * blockAlign)
            putShort(blockAlign.toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(pcmLength)
        }.array()
    }

    /**
     * Puts [header] before the PCM the file holds; false when the file can't be rewritten.
     */
    fun writeHeader(file: File, header: ByteArray): Boolean {
        return try {
            val pcm = file.readBytes()
            file.writeBytes(header + pcm)
            true
        } catch (e: IOException) {
            LogUtils.e(e.message)
            false
        }
    }
}
