/*
 * Pairs a Header with a Payload for one transcribed sentence.
 */
package com.gardatra.depressiondetection.model.entity

data class TranscriberSentence(val header: Header, val payload: Payload)
