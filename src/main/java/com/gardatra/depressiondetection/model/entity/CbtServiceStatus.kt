/*
 * Pairs a status string with its detail. The companion names three expected status values.
 */
package com.gardatra.depressiondetection.model.entity

data class CbtServiceStatus(
        val status: String,
        val detail: String
) {
    companion object {
        const val unActivated = "unactivated"
        const val activated = "activated"
        const val expired = "expired"
    }
}
