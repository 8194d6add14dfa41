/*
 * Models one question or CBT node and turns it into the chat beans the screens show.
 * nextXiaoYuBeans is meant to be called again and again: each call marks what it returns as read
 * through the hasRead flags on hints, charts and the node itself. So it yields hints one at a
 * time, then a chart bean per call, then the question beans, then null. xiaoYuAnswerBean reads
 * back what the user filled in on the form. The remaining helpers derive choice type, submit
 * state, the end check and progress from id, questionTotal and form.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.tables.treatment.XiaoYuAnswerSimple
import com.gardatra.depressiondetection.tables.treatment.XiaoYuAnswerTitleContentMulti
import com.gardatra.depressiondetection.tables.treatment.XiaoYuBean
import com.gardatra.depressiondetection.tables.treatment.XiaoYuHintReadable
import com.gardatra.depressiondetection.tables.treatment.XiaoYuQuestionExample
import com.gardatra.depressiondetection.tables.treatment.XiaoYuQuestionRadio
import com.gardatra.depressiondetection.tables.treatment.XiaoYuQuestionReadable
import com.gardatra.depressiondetection.tables.treatment.XiaoYuState

/**
 * id counts from 0, since progress uses id + 1, and -1 marks no question, as hasQuestion checks;
 * questionTotal must not be 0 or progress divides by zero.
 */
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
    // Members of a CBT node (the self/other questionnaires leave them out)
    val hintsTitle: List<HintsTitle>? = null
    val example: String? = null
    val topdChart: TopdChart? = null
    val todkChart: TodkChart? = null
    val toceaChart: ToceaChart? = null
    @Transient
    var hasRead: Boolean = false

    /**
     * The user's answer to this node as a chat bean, or null while it has none.
     */
    fun xiaoYuAnswerBean(): XiaoYuBean? {
        // A form without a style gives no answer; past this line form is smart-cast to non-null,
        // which is why the next line reads form.formItems directly.
        val style = form?.style ?: return null
        val items = form.formItems
        // Each item gives at most one answer, the first non-null of its text, multi-text, slider,
        // or first checked option. A checked option with a required, non-blank comment answers
        // with the comment instead of its name. Items that give nothing are dropped.
        val answers = items.mapNotNull { item ->
            item.text?.xiaoYuAnswer(item.id, style)
                ?: item.multiText?.xiaoYuAnswer(item.id, style)
                ?: item.slider?.xiaoYuAnswer()
                ?: item.options?.firstOrNull { it.checked }
                    ?.let { if (it.requiredComment && !it.comment.isNullOrBlank()) it.comment else it.name }
        }
        // No answered item means no bean, so the node counts as unanswered.
        if (answers.isEmpty()) return null
        // If any answer is a title-content pair, only those pairs are kept and plain answers are
        // dropped; otherwise every answer's string form is joined with newlines, e.g. answers A
        // and B become A, newline, B.
        val titleContents = answers.filterIsInstance<AnswerTitleContent>()
        if (titleContents.isNotEmpty()) return XiaoYuAnswerTitleContentMulti(titleContents)
        return XiaoYuAnswerSimple(answers.joinToString("\n"))
    }

    /**
     * The next batch of beans to show for this node: each unread hint, then each chart, then the
     * question with its example (and the options for "radio-column-2"). Null once all are read.
     */
    fun nextXiaoYuBeans(): List<XiaoYuBean>? {
        // Once the question beans have gone out, the node gives nothing more.
        if (hasRead) return null
        // Only the first unread hint is returned and marked, so each call advances by one hint.
        hintsTitle?.firstOrNull { !it.hasRead }?.let {
            it.hasRead = true
            return listOf(XiaoYuHintReadable(it.title, it.qAudioUrl, XiaoYuState.DOING))
        }
        // Charts are tried in the fixed order topd, todk, tocea; the first that yields a bean is
        // marked read and returned alone. A chart that yields null is passed over without being
        // marked.
        listOfNotNull(topdChart, todkChart, toceaChart).forEach { chart ->
            val bean = when (chart) {
                is TopdChart -> chart.nextXiaoYuBean()?.also { chart.hasRead = true }
                is TodkChart -> chart.nextXiaoYuBean()?.also { chart.hasRead = true }
                is ToceaChart -> chart.nextXiaoYuBean()?.also { chart.hasRead = true }
                else -> null
            }
            if (bean != null) return listOf(bean)
        }
        // Reaching here means no hint or chart had anything left, so the node is marked read
        // before its final batch is built.
        hasRead = true
        val beans = arrayListOf<XiaoYuBean>()
        // An empty title is skipped, and a missing audio url is passed as an empty string.
        if (!title.isNullOrEmpty()) {
            beans.add(XiaoYuQuestionReadable(title, qAudioUrl ?: "", XiaoYuState.DOING, XiaoYuState.DOING))
        }
        if (!example.isNullOrEmpty()) {
            beans.add(XiaoYuQuestionExample(example, XiaoYuState.DOING))
        }
        // Only the radio-column-2 style adds its options as a bean here; other styles add none.
        if (form?.style == "radio-column-2") {
            beans.add(XiaoYuQuestionRadio(this, XiaoYuState.DOING))
        }
        // This list may be empty, unlike the null that every later call returns.
        return beans
    }

    /**
     * Both checks look only at the first form item; with no form or no items both give false.
     */
    fun isSingleChoice(): Boolean = form?.formItems?.firstOrNull()?.let { it.type == "radio" } ?: false
    fun isSpecialSelect(): Boolean = form?.formItems?.firstOrNull()?.let { it.type != "radio" } ?: false
    /**
     * With a form, the form's own rule decides; without one, a choice must have been made.
     */
    fun canSubmit(): Boolean = form?.canSubmit() ?: (choice != null)

    fun hasQuestion(): Boolean = id != -1

    /**
     * id equal to questionTotal - 1 ends any table. For psqi, id 23 also ends it, and so does id
     * 18 when the first or second option of its first item is checked.
     */
    fun isLastQuestion(tableCode: String): Boolean {
        return when {
            id == questionTotal - 1 -> true
            tableCode == "psqi" -> when {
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
     * Whole-number percentage, rounded down, e.g. id 4 of 10 gives 100 * 5 / 10 = 50.
     */
    fun progress(): Int = 100 * (id + 1) / questionTotal

    /**
     * One-based position, e.g. id 4 of 10 shows "5 / 10".
     */
    fun progressStr(): String {
        return "${id + 1} / $questionTotal"
    }
}

/**
 * The end flag in the call form the CBT screens use.
 */
fun Question.isEnd(): Boolean = isEnd
