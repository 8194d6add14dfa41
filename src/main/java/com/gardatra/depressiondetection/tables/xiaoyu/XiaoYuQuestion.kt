package com.gardatra.depressiondetection.tables.xiaoyu

/**
 * 小语对话的问题
 *
 * @param content 文字内容
 * @param readState 阅读状态，FINISH 表示读完了；DOING 表示正在读
 * @param answerState 回答状态，FINISH 表示答完了；DOING 表示正在答
 * @param needAnswer 是否需要回答
 */
data class XiaoYuQuestion(
    val content: String,
    var readState: XiaoYuState,
    var answerState: XiaoYuState,
    val needAnswer: Boolean
) : XiaoYuBean() {
    /**
     * Two questions match on content and both states; needAnswer is left out of the comparison.
     */
    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuQuestion && content == bean.content && readState == bean.readState && answerState == bean.answerState
    }

    override fun type(): Int = 1
}
