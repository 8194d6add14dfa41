/*
 * Message header holding ids, a name, a namespace and a numeric and text status.
 */
package com.gardatra.depressiondetection.model.entity

data class Header(
    val message_id: String,
    val name: String,
    val namespace: String,
    val status: Int,
    val status_text: String,
    val task_id: String
)
