/*
 * Example question item holding text and a mutable answer state; isSame matches on both fields,
 * and type() returns 4.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuQuestionExample(val content: String, var answerState: XiaoYuState) :
    XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuQuestionExample && content == bean.content && answerState == bean.answerState
    }

    override fun type(): Int {
        return 4
    }
}
