/*
 * Holds only a list of table strings.
 */
package com.gardatra.depressiondetection.model.entity

data class TablesAmountRequest(
    val tables: List<String>
)
