/*
 * Converts one parsed inquiry question into the domain InquiryQuestion, picking the question-type
 * variant from the payload's type value. That type decides which payload fields are read. Option
 * questions use every option and the branch list. Free-text questions read only the first option,
 * for its label, numeric input and length range. Address-entry questions may narrow the allowed
 * countries. The inquiry id, total count and numbering flag come from the caller and are copied
 * into the result unchanged.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import ts.QuestionType
import ts.toBranchMap
import ts.toOptions
import ts.toQuestionType
import y30.InquiryQuestion
import y30.InquiryQuestionType.AddressEntry
import y30.InquiryQuestionType.OptionSelect
import y30.InquiryQuestionType.OptionText

@JsonClass(generateAdapter = true)
data class InquiryQuestionResponse(
    val question: InquiryQuestionInfoResponse,
    val branches: List<InquiryQuestionBranchResponse>,
    val orderNo: Int,
    val required: Boolean,
) {

    /**
     * Builds the type-specific variant first, then wraps it with the shared fields; any payload
     * rule broken while building the variant aborts the whole conversion with an exception.
     */
    fun toInquiryQuestion(
        inquiryId: String,
        addressEntryRequiresCountry: Boolean,
        totalCount: Int,
        showQuestionNumbers: Boolean,
    ): InquiryQuestion {
        val questionType = when (val type = question.type.toQuestionType()) {
            QuestionType.OPTION_SELECT,
            QuestionType.OPTION_MULTISELECT -> OptionSelect(
                title = question.title.toInquiryText(),
                subtitle = question.subtitle?.toInquiryText(),
                bottomSheetText = question.bottomSheet?.toBottomSheetText(question.name),
                multiselect = type == QuestionType.OPTION_MULTISELECT,
                options = question.questionOptions.toOptions(),
                branches = if (type == QuestionType.OPTION_MULTISELECT && branches.isNotEmpty()) {
                    error("MULTISELECT question cannot have branches")
                } else {
                    branches.toBranchMap()
                },
            )
            QuestionType.OPTION_TEXT -> {
                // Only the first option matters here; with no options the label and length range
                // are null and numericInputType falls back to false.
                val option = question.questionOptions.firstOrNull()
                OptionText(
                    title = question.title.toInquiryText(),
                    subtitle = question.subtitle?.toInquiryText(),
                    bottomSheetText = question.bottomSheet?.toBottomSheetText(question.name),
                    placeholder = question.placeholder?.toInquiryText(),
                    label = option?.label?.toInquiryText(),
                    numericInputType = option?.value?.isNumericInputType() ?: false,
                    lengthRange = option?.value?.getLengthRangeOrNull(),
                )
            }
            QuestionType.OPTION_ADDRESS_ENTRY -> AddressEntry(
                title = question.title.toInquiryText(),
                subtitle = question.subtitle?.toInquiryText(),
                bottomSheetText = question.bottomSheet?.toBottomSheetText(question.name),
                countries = if (addressEntryRequiresCountry) {
                    // Countries narrow only when the caller requires it and the first option
                    // carries a non-empty list; an empty list such as [] falls back to All, the
                    // same as a missing one.
                    val availableCountries = question.questionOptions.firstOrNull()
                        ?.value
                        ?.availableCountries
                        ?.takeIf { it.isNotEmpty() }
                    if (availableCountries != null) {
                        AddressEntry.Countries.Specific(availableCountries)
                    } else {
                        AddressEntry.Countries.All
                    }
                } else {
                    AddressEntry.Countries.All
                },
            )
        }

        return InquiryQuestion(
            inquiryId = inquiryId,
            id = question.id,
            orderNo = orderNo,
            required = required,
            type = questionType,
            questionName = question.name,
            totalQuestionCount = totalCount,
            showQuestionNumbers = showQuestionNumbers,
        )
    }
}
