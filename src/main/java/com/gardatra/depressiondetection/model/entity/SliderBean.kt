/*
 * Slider range, step and unit with a mutable current value.
 */
package com.gardatra.depressiondetection.model.entity

data class SliderBean(
    val min: Int,
    val max: Int,
    val step: Int,
    val unit: String,
    var value: Int
) {
    /**
     * Joins value and unit with no space: value 5 with unit "kg" gives "5kg".
     */
    fun xiaoYuAnswer(): Any {
        return "$value$unit"
    }

    fun canSubmit(): Boolean = true
}
