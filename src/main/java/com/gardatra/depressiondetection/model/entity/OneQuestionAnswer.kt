/*
 * One answer to a session's question; most answer fields are optional and default to null.
 */
package com.gardatra.depressiondetection.model.entity

data class OneQuestionAnswer(
    val sessionId:String,
    val id: Int, // questionId
    val answer:String? = null,
    val audio:String? = null,
    val video: String? = null,
    val tableCode: String,
    val choice:Int? = null,
    val form: Form?
)
