/*
 * Builds the XiaoYuBean items to show for a CBT question. Unread questions from the record come
 * first, then whatever the current node yields. Questions and charts are marked read as they are
 * consumed, so later calls skip record questions already handled.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.tables.treatment.XiaoYuBean
import com.gardatra.depressiondetection.tables.treatment.XiaoYuQuestionExample
import com.gardatra.depressiondetection.tables.treatment.XiaoYuQuestionUnReadable
import com.gardatra.depressiondetection.tables.treatment.XiaoYuState

data class CbtQuestion(
    val currCbtNode: Question,
    val record: List<Question>?
) {
    fun nextXiaoYuBeans(): List<XiaoYuBean> {
        val beans = arrayListOf<XiaoYuBean>()
        // A null or empty record skips straight to the current node's items.
        if (!record.isNullOrEmpty()) {
            record.forEach { question ->
                if (!question.hasRead) {
                    // Each chart adds its next bean and is marked read only when it yields one; a
                    // chart that returns null stays unread.
                    question.topdChart?.let {
                        val nextBean = it.nextXiaoYuBean()
                        if (nextBean != null) {
                            beans.add(nextBean)
                            it.hasRead = true
                        }
                    }
                    question.todkChart?.let {
                        val nextBean = it.nextXiaoYuBean()
                        if (nextBean != null) {
                            beans.add(nextBean)
                            it.hasRead = true
                        }
                    }
                    question.toceaChart?.let {
                        val nextBean = it.nextXiaoYuBean()
                        if (nextBean != null) {
                            beans.add(nextBean)
                            it.hasRead = true
                        }
                    }
                    question.hintsTitle?.forEach {
                        beans.add(XiaoYuQuestionUnReadable(it.title))
                    }
                    // The example and answer beans are added only when the question has a title.
                    if (!question.title.isNullOrEmpty()) {
                        beans.add(XiaoYuQuestionUnReadable(question.title!!))

                        if (!question.example.isNullOrEmpty()) {
                            beans.add(XiaoYuQuestionExample(question.example, XiaoYuState.FINISH))
                        }

                        question.xiaoYuAnswerBean()?.let {
                            beans.add(it)
                        }
                    }
                    // Set even when nothing was added, so this question is skipped on every later
                    // call.
                    question.hasRead = true
                }
            }
        }
        // The current node's beans go after all record items; a null result adds nothing.
        currCbtNode.nextXiaoYuBeans()?.let {
            beans.addAll(it)
        }
        return beans
    }
}
