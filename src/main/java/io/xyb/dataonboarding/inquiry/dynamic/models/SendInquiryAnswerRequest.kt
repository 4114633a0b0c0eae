/*
 * Request body that carries one InquiryApiAnswer for a question within an active inquiry.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import answers.InquiryApiAnswer

@JsonClass(generateAdapter = true)
data class SendInquiryAnswerRequest(
    val activeInquiryId: String,
    val questionId: String,
    val value: InquiryApiAnswer
) : Request()
