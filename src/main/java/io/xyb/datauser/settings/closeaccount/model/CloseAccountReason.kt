/*
 * Serializes one closure reason as question and answer type strings, optional free-text user
 * input, and a parent question type that defaults to null when not passed.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseAccountReason(
    @Json(name = "question_type")
    val questionType: String,
    @Json(name = "answer_type")
    val answerType: String,
    @Json(name = "user_input")
    val userInput: String?,
    @Json(name = "parent_question_type")
    val parentQuestionType: String? = null
)
