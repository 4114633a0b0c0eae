/*
 * Maps an inquiry payload to the domain Inquiry, converting its texts and building its questions.
 * Questions are sorted by orderNo before conversion, and each one receives the same inquiry id,
 * country flag and total count.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import api.ApiResponse as Responses
import ts.shouldShowQuestionNumbers
import y30.Inquiry

@JsonClass(generateAdapter = true)
data class InquiryResponse(
    val name: String?,
    val headline: MessageResponse,
    val headlineDescription: MessageResponse?,
    val introduction: MessageResponse?,
    val bottomSheet: BottomSheetResponse?,
    val footer: MessageResponse?,
    val inquiryQuestions: List<InquiryQuestionResponse>,
) : Responses.BaseResponse() {

    fun toEntity(
        inquiryId: String,
        addressEntryRequiresCountry: Boolean = true,
    ) = Inquiry(
        id = inquiryId,
        headline = headline.toInquiryText(),
        headlineDescription = headlineDescription?.toInquiryText(),
        introduction = introduction?.toInquiryText(),
        bottomSheetText = bottomSheet?.toBottomSheetText(name),
        footer = footer?.toInquiryText(),
        inquiryQuestions = inquiryQuestions
            .sortedBy { it.orderNo }
            .map {
                // totalCount is the full list size, so with 5 questions each one gets 5; sortedBy
                // is stable, so questions with equal orderNo keep their payload order.
                it.toInquiryQuestion(
                    inquiryId = inquiryId,
                    addressEntryRequiresCountry = addressEntryRequiresCountry,
                    totalCount = inquiryQuestions.size,
                    showQuestionNumbers = inquiryQuestions.shouldShowQuestionNumbers(),
                )
            },
    )
}
