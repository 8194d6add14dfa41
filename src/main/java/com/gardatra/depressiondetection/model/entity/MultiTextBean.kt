/*
 * Holds a fill-in question made of several input items, checks that every item is answered, and
 * formats the answers into a title and content pair.
 */
package com.gardatra.depressiondetection.model.entity

// 多项填空题（格式：输入框+文本）
data class MultiTextBean(
    val hint: String?,
    val items: List<Item>
) {

    data class Item(val label: String?, val suffix: String?, var value: String?) {
        fun canSubmit(): Boolean{
            return !value?.trim().isNullOrEmpty()
        }
    }

    /**
     * Copies each Item as well, so editing value on the copy leaves this bean's items unchanged.
     */
    fun copy() = MultiTextBean(hint, mutableListOf<Item>().also { list ->
        items.forEach {
            list.add(it.copy())
        }
    })

    fun canSubmit(): Boolean {
        items.forEach {
            if (!it.canSubmit()) {
                return false
            }
        }
        return true
    }

    /**
     * Only for the popup-inc-multiText style. hint must be non-null format text, and items needs
     * at least two entries. id + 1 fills the hint, so id 0 shows as 1.
     */
    fun xiaoYuAnswer(id: Int, style: String): Any? {
        if(style=="popup-inc-multiText") {
            val title = String.format(hint!!, (id + 1)) + "  " + items[1].value + items[1].suffix
            val content = items[0].value ?: ""
            return AnswerTitleContent(title, content)
        }
        else return null
    }
}
