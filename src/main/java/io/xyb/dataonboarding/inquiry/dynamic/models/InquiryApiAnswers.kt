/*
 * Maps the answers the backend holds onto the app's answers, and reads them by their type tag.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import answers.InquiryApiAnswer
import answers.InquiryApiAnswerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import y30.InquiryAnswer

internal fun InquiryApiAnswer.toInquiryAnswer(questionId: String): InquiryAnswer = when (this) {
    is TextApiAnswer -> InquiryAnswer.Text(questionId, value)
    is SelectApiAnswer -> InquiryAnswer.Select(questionId, value.map { it.questionOptionId })
    is MultiselectApiAnswer -> InquiryAnswer.Select(questionId, value.map { it.questionOptionId })
    is AddressEntryApiAnswer -> with(value) {
        InquiryAnswer.Address(questionId, country, city, postalCode, county, firstAddressLine, secondAddressLine)
    }
    else -> error("Unknown inquiry answer $type")
}

/** Reads and writes an [InquiryApiAnswer] as the answer class its "type" tag names. */
val inquiryApiAnswerAdapterFactory: JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(InquiryApiAnswer::class.java, "type")
        .withSubtype(TextApiAnswer::class.java, InquiryApiAnswerType.TEXT.name)
        .withSubtype(SelectApiAnswer::class.java, InquiryApiAnswerType.SELECT.name)
        .withSubtype(MultiselectApiAnswer::class.java, InquiryApiAnswerType.MULTISELECT.name)
        .withSubtype(AddressEntryApiAnswer::class.java, InquiryApiAnswerType.ADDRESS_ENTRY.name)
