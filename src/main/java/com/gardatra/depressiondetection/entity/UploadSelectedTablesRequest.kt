/*
 * Pairs one session id with the names of the tables chosen for it.
 */
package com.gardatra.depressiondetection.entity

data class UploadSelectedTablesRequest(
    val sessionId: String,
    val tables: List<String>,
)
