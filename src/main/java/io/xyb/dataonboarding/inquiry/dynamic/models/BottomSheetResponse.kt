/*
 * Carries optional bottom sheet texts read from JSON and maps them to BottomSheetText, converting
 * each message that is present with toInquiryText and passing null for the absent ones.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import bottomsheet.BottomSheetText

@JsonClass(generateAdapter = true)
data class BottomSheetResponse(
    val id: String?,
    val display: MessageResponse?,
    val headline: MessageResponse?,
    val body: MessageResponse?
) {
    fun toBottomSheetText(source: String?) = BottomSheetText(
        source = source,
        display?.toInquiryText(),
        headline?.toInquiryText(),
        body?.toInquiryText()
    )

}
