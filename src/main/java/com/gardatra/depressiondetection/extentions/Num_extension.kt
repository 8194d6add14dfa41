/*
 * Rounds to exactly point decimals with the default locale's separator, e.g. 3.14159f with 2 gives
 * 3.14; point 0 or below drops the fraction.
 */
package com.gardatra.depressiondetection.extentions

import java.text.DecimalFormat

fun Float.toFixedString(point: Int): String {
    var zeros = ""
    (1..point).forEach { zeros += "0" }
    val format = DecimalFormat(if (zeros.isEmpty()) "0" else "0.$zeros")
    return format.format(this)
}
