/*
 * Readable hint item whose audio URL is returned by url(). isSame also compares the mutable
 * readState, so a state change makes items differ, and done() holds only at FINISH.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuHintReadable(
    val content: String,
    val audioUrl: String,
    var readState: XiaoYuState
) : XiaoYuBean(), Readable {

    override fun isSame(bean: XiaoYuBean): Boolean =
        bean is XiaoYuHintReadable && content == bean.content && readState == bean.readState

    override fun type() = typeHintReadable
    fun done() = readState == XiaoYuState.FINISH

    override fun url() = audioUrl

}
