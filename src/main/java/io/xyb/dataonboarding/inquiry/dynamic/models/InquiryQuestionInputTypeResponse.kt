/*
 * Wraps a single required string naming the input type.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionInputTypeResponse(

    val type: String
)
