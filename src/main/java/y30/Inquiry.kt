package y30

import bottomsheet.BottomSheetText
import text.InquiryText

/** An inquiry: its texts and its questions in order. */
data class Inquiry(
    val id: String,
    val headline: InquiryText,
    val headlineDescription: InquiryText?,
    val introduction: InquiryText?,
    val bottomSheetText: BottomSheetText?,
    val footer: InquiryText?,
    val inquiryQuestions: List<InquiryQuestion>
)
