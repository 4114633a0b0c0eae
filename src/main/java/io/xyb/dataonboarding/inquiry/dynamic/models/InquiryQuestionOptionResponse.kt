/*
 * Moshi model for one inquiry option; every property is nullable, defaults to null and is handled
 * by the generated adapter.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionOptionResponse(
    val id: String? = null,
    val value: InquiryQuestionOptionValueResponse? = null,
    val label: MessageResponse? = null,
    val description: MessageResponse? = null,
    val attachment: String? = null,
)
