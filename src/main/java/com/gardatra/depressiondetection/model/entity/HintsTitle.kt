/*
 * Title with an audio URL; the hasRead field is transient, so serializers skip it.
 */
package com.gardatra.depressiondetection.model.entity

data class HintsTitle(val title: String, val qAudioUrl: String, @Transient var hasRead: Boolean = false)
