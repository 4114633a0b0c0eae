/*
 * A message with an optional translation key; toInquiryText uses the message itself as the key
 * when none is given.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import text.InquiryText

@JsonClass(generateAdapter = true)
data class MessageResponse(
    val message: String,
    val messageTranslationKey: String?
) {
    fun toInquiryText(): InquiryText {
        return InquiryText(message, messageTranslationKey ?: message)
    }
}
