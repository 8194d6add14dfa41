/*
 * Text-only question item with no audio or state; isSame matches on content, and type() returns 3.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuQuestionUnReadable(val content: String) : XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuQuestionUnReadable && content == bean.content
    }

    override fun type(): Int {
        return 3
    }
}
