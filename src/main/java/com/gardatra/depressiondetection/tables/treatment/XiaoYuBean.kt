/*
 * Sealed base of the list item kinds, each identified by a distinct type code from 0 to 13 in the
 * companion. Every subclass must say when two items are the same, and any that do not override
 * type() report -1.
 */
package com.gardatra.depressiondetection.tables.treatment

sealed class XiaoYuBean {

    abstract fun isSame(bean: XiaoYuBean): Boolean

    open fun type() = -1

    companion object {
        const val typeLoading = 0
        const val typeHintReadable = 1
        const val typeQuestionReadable = 2
        const val typeQuestionUnReadable = 3
        const val typeQuestionExample = 4
        const val typeQuestionRadio = 5
        const val typeAnswerSimple = 6
        const val typeAnswerTitleContent = 7
        const val typeAnswerTitleContentMulti = 8
        const val typeChartTopd = 9
        const val typeChartTodk = 10
        const val typeChartTocea = 11
        const val typeTime = 12
        const val typeRecommend = 13
    }

}
