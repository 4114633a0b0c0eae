/*
 * Pairs an answer type with a full address so an address entry can travel as an inquiry answer.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import answers.InquiryApiAnswer
import answers.InquiryApiAnswerType

@JsonClass(generateAdapter = true)
data class AddressEntryApiAnswer(
    override val type: InquiryApiAnswerType,
    val value: AddressEntryFields
) : InquiryApiAnswer
