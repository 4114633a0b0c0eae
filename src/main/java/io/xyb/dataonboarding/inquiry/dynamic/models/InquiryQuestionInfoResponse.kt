/*
 * Describes one inquiry question decoded from JSON: required id, type, title and option list, with
 * optional texts and bottom sheet.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryQuestionInfoResponse(
    val id: String,
    val type: String,
    val name: String?,
    val title: MessageResponse,
    val info: MessageResponse?,
    val infoMessage: MessageResponse?,
    val placeholder: MessageResponse?,
    val error: MessageResponse?,
    val questionOptions: List<InquiryQuestionOptionResponse>,
    val bottomSheet: BottomSheetResponse?
) {

    /**
     * Returns info when present, otherwise infoMessage; null only if both are null.
     */
    val subtitle
        get() = this.info ?: this.infoMessage
}
