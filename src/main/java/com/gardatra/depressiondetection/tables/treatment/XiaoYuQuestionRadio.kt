/*
 * Single-choice item around a Question with a mutable answer state; isSame returns false for every
 * bean, and type() returns 5.
 */
package com.gardatra.depressiondetection.tables.treatment

import com.gardatra.depressiondetection.model.entity.Question

/**
 * 单选
 */
data class XiaoYuQuestionRadio(val question: Question, var answerState: XiaoYuState) :
    XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return false
    }

    override fun type(): Int {
        return 5
    }

}
