/*
 * Describes one table by id, names, type code and default value.
 */
package com.gardatra.depressiondetection.entity

data class TableInfo(
    val id: Int,
    val name: String,
    val title: String,
    val tableType: Int,
    val default: Int
) {
    /**
     * Named codes for tableType.
     */
    companion object {
        const val tableTypeSelf = 1
        const val tableTypeOther = 2
    }
}
