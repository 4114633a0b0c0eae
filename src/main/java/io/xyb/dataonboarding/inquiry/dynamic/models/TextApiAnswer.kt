/*
 * An inquiry answer typed as text.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import answers.InquiryApiAnswer
import answers.InquiryApiAnswerType
import com.squareup.moshi.JsonClass

/**
 * Carries its type tag as an ordinary property as well, next to the required, non-null text value.
 */
@JsonClass(generateAdapter = true)
data class TextApiAnswer(
    override val type: InquiryApiAnswerType,
    val value: String
) : InquiryApiAnswer
