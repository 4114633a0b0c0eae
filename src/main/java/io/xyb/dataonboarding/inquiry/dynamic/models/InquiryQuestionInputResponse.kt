/*
 * Pairs an optional input type with an optional value range.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionInputResponse(

    val inputType: InquiryQuestionInputTypeResponse?,

    val range: InquiryQuestionInputRangeResponse?
)
