/*
 * A chat answer row whose identity and contents are both its text, shown by the answer holder.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

data class XiaoYuAnswer(val content: String) : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean {
        if (bean !is XiaoYuAnswer) return false
        return content == bean.content
    }

    override fun type(): Int {
        return typeAnswer
    }
}
