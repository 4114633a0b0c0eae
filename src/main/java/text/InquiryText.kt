package text

/** A text shown in an inquiry and the key it is translated by. */
data class InquiryText(val message: String, val translationKey: String)
