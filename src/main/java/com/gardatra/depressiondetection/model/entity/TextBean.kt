/*
 * Free-text answer with an optional hint that builds an answer for two popup styles and checks the
 * text is not blank.
 */
package com.gardatra.depressiondetection.model.entity

data class TextBean(
    val hint: String?,
    var value: String?
) {
    fun xiaoYuAnswer(id: Int, style: String): Any? {
        // Null or empty text yields null whatever the style.
        if (value.isNullOrEmpty()) return null

        return when (style) {
            "popup-text-1" -> {
               value
            }
            "popup-inc-text-1" -> {
                // The hint is a format string filled with the one-based position, so id 0 fills in
                // 1.
                AnswerTitleContent(
                    String.format(hint?:"",id+1)?:"", value?:"")
            }
            else -> {
                null
            }
        }
    }

    /**
     * Whitespace-only text cannot be submitted.
     */
    fun canSubmit(): Boolean = !value?.trim().isNullOrEmpty()
}
