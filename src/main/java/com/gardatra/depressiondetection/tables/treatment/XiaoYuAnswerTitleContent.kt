/*
 * List item holding one AnswerTitleContent; isSame compares the string forms of the two contents,
 * so matching depends on that type's toString.
 */
package com.gardatra.depressiondetection.tables.treatment

import com.gardatra.depressiondetection.model.entity.AnswerTitleContent

data class XiaoYuAnswerTitleContent(val content: AnswerTitleContent) : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean =
        bean is XiaoYuAnswerTitleContent && content.toString() == bean.content.toString()

    override fun type() = typeAnswerTitleContent

}
