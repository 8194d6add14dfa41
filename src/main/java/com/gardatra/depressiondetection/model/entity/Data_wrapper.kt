/*
 * Treats a list of IResults as one result and reports the first failing item's error.
 */
package com.gardatra.depressiondetection.model.entity

/**
 * 校验数据包装类
 */
fun List<IResults>.isOk() = this.all { it.isOk() }

fun List<IResults>.error(): String? = this.find { !it.isOk() }?.error()

fun List<IResults>.onOk(block: () -> Unit): List<IResults> {
    // An empty list counts as ok, so block runs.
    if (isOk()) block()
    return this
}

fun List<IResults>.onNotOk(block: (msg: String?) -> Unit): List<IResults> {
    if (!isOk()) block(error())
    return this
}
