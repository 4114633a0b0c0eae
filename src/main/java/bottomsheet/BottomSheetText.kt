package bottomsheet

import text.InquiryText

/** The texts of an inquiry's bottom sheet, and the question or inquiry it belongs to. */
data class BottomSheetText(
    val source: String?,
    val display: InquiryText?,
    val headline: InquiryText?,
    val body: InquiryText?
)
