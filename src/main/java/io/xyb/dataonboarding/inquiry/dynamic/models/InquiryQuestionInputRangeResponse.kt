/*
 * Holds an optional minimum and maximum, both kept as strings.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionInputRangeResponse(

    val min: String?,

    val max: String?
)
