/*
 * Pairs a table with a mutable selection flag; isSameWith compares both the table and the flag.
 */
package com.gardatra.depressiondetection.buy

import com.gardatra.depressiondetection.model.entity.TableInfo

data class TableSelectInfo(
    val tableInfo: TableInfo,
    var selected: Boolean = false
) {
    /**
     * 比较两个tableSelectInfo是否相同
     */
    fun isSameWith(other: TableSelectInfo) =
        this.tableInfo.isSameWith(other.tableInfo) && this.selected == other.selected
}
