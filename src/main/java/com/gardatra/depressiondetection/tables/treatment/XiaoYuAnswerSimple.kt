/*
 * List item holding a plain text answer; two items match when their texts are equal.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuAnswerSimple(val content: String) : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean =
        bean is XiaoYuAnswerSimple && content == bean.content

    override fun type() = typeAnswerSimple

}
