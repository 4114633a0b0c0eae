package y30

import text.InquiryText

/** An option of a select question. */
data class InquiryOption(
    val id: String?,
    val label: InquiryText?,
    val description: InquiryText?,
    val attachment: String?
)
