/*
 * Pairs a table type name with a count; isSameWith compares both fields.
 */
package com.gardatra.depressiondetection.model.entity

data class SelfTableType(
    val name: String,
    val count: Int
){
    fun isSameWith(other: SelfTableType) = name == other.name && count == other.count
}
