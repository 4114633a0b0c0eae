/*
 * An answer holding its InquiryApiAnswerType and a list of selected SelectOption values,
 * serialised by Moshi.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import answers.InquiryApiAnswer
import answers.InquiryApiAnswerType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectApiAnswer(
        override val type: InquiryApiAnswerType,
        val value: List<SelectOption>
) : InquiryApiAnswer
