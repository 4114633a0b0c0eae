/*
 * One answer option: the JSON id may be absent and defaults to null, while message is required.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizOnboardingAnswerValue(
    @Json(name = "id")
    val optionId: String? = null,
    val message: String,
)
