package com.gardatra.depressiondetection.buy

/**
 * Reads Alipay's payV2 result map: resultStatus ("9000" paid, "6001" cancelled, ...), result and
 * memo. A null map or a missing key leaves that value null.
 */
class PayResult(rawResult: Map<out String?, String?>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
