/*
 * Holds one encoded sample for EncodeManager: its track tag, its bytes, and its timing and flags.
 */
package com.gardatra.depressiondetection.tables.other.encoder

import android.media.MediaCodec
import java.nio.ByteBuffer

class MuxerData constructor(var trackIndex: String, var byteBuf: ByteBuffer, var bufferInfo: MediaCodec.BufferInfo) {
    companion object {
        const val TRACK_AUDIO = "AUDIO"
        const val TRACK_VIDEO = "VIDEO"
    }
}
