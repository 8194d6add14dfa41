/*
 * Integer codes for a payment outcome: success, cancelled or unknown.
 */
package com.gardatra.depressiondetection.main.treat

object PayStatus {
    const val success = 0
    const val cancel = 1
    const val unKnown = 2
}
