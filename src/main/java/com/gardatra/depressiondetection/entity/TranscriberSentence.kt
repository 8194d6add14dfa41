/*
 * Groups a Header and a Payload into one transcriber sentence record.
 */
package com.gardatra.depressiondetection.entity

data class TranscriberSentence(
    val header: Header,
    val payload: Payload,
)
