package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 商户 onboarding 问题及其答案；questionId 对应 JSON 中的 id。
 */
@JsonClass(generateAdapter = true)
data class BizOnboardingAnswer(
    @Json(name = "id")
    val questionId: String,
    val message: String,
    val type: String,
    @Json(name = "order_no")
    val orderNo: Int,
    val answer: List<BizOnboardingAnswerValue>,
)
