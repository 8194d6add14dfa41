/*
 * Question item carrying text, an audio URL exposed through url(), and separate read and answer
 * states; type() returns 2.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuQuestionReadable(
    val content: String,
    val audioUrl: String,
    var readState: XiaoYuState,
    var answerState: XiaoYuState
) : XiaoYuBean(), Readable {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuQuestionReadable && content == bean.content
                && readState == bean.readState && answerState == bean.answerState
    }

    /**
     * True only when both states are FINISH; for example, read FINISH with answer DOING gives
     * false.
     */
    fun done(): Boolean {
        return answerState == XiaoYuState.FINISH && readState == XiaoYuState.FINISH
    }

    override fun url(): String {
        return audioUrl
    }

    override fun type(): Int {
        return 2
    }

}
