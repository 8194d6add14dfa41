package com.gardatra.depressiondetection.model.entity

data class Question(
    val id: Int,
    val title: String?,
    val topic: String?,
    val isEnd: Boolean,
    val qiniuToken: String?,
    val qAudioUrl: String?,
    val options: List<String>?,
    val choice: Int?,
    val questionTotal: Int,
    var showProgress: Boolean,
    val form: Form?
) {
    /**
     * Only the first form item's type counts; with no form or no items, both checks give false.
     */
    fun isSingleChoice(): Boolean = form?.formItems?.firstOrNull()?.let { it.type == "radio" } ?: false
    fun isSpecialSelect(): Boolean = form?.formItems?.firstOrNull()?.let { it.type != "radio" } ?: false
    /**
     * Without a form, submitting requires a choice to be set.
     */
    fun canSubmit(): Boolean = form?.canSubmit() ?: (choice != null)

    fun hasQuestion(): Boolean = id != -1

    fun isLastQuestion(tableCode: String): Boolean {
        return when {
            // id is zero-based, so with 20 questions id 19 is the last.
            id == questionTotal - 1 -> true
            tableCode == "psqi" -> when {
                // For psqi, id 23 ends the test, as does id 18 with its first or second option
                // checked.
                id == 23 -> true
                //id 为 18 的题选中第一项时即为最后一题
                id == 18 && form?.formItems?.get(0)?.options?.get(0)?.checked == true ->
                    true
                //id 为 18 的题选中第二项时即为最后一题
                id == 18 && form?.formItems?.get(0)?.options?.get(1)?.checked == true ->
                    true
                else -> false
            }
            else -> false
        }
    }

    /**
     * Integer percent: id 4 of 20 gives 100 * 5 / 20 = 25.
     */
    fun progress(): Int = 100 * (id + 1) / questionTotal

    fun progressStr(): String {
        return "${id + 1} / $questionTotal"
    }
}
