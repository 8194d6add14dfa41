/*
 * Immutable record of a header's ids, name, namespace, and numeric and text status.
 */
package com.gardatra.depressiondetection.entity

data class Header(
        val message_id: String,
        val name: String,
        val namespace: String,
        val status: Int,
        val status_text: String,
        val task_id: String
)
