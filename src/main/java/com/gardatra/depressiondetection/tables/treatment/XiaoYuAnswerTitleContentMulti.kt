/*
 * List item holding several AnswerTitleContent values; isSame compares the lists' string forms, so
 * the same entries in a different order do not match.
 */
package com.gardatra.depressiondetection.tables.treatment

import com.gardatra.depressiondetection.model.entity.AnswerTitleContent

data class XiaoYuAnswerTitleContentMulti(val contents: List<AnswerTitleContent>) : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean =
        bean is XiaoYuAnswerTitleContentMulti && contents.toString() == bean.contents.toString()

    override fun type() = typeAnswerTitleContentMulti

}
