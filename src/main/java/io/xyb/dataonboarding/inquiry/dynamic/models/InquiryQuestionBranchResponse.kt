/*
 * Holds one branch rule: type, option id and optional target question id.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionBranchResponse(
    val type: String,
    val questionOptionId: String,
    val targetQuestionId: String?
)
