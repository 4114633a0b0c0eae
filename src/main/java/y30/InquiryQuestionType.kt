package y30

import bottomsheet.BottomSheetText
import text.InquiryText

/** How a question is answered. */
sealed class InquiryQuestionType {
    abstract val title: InquiryText
    abstract val subtitle: InquiryText?
    abstract val bottomSheetText: BottomSheetText?

    /** Pick one option, or several when [multiselect]; [branches] maps an option id to the question it leads to. */
    data class OptionSelect(
        override val title: InquiryText,
        override val subtitle: InquiryText?,
        override val bottomSheetText: BottomSheetText?,
        val multiselect: Boolean,
        val options: List<InquiryOption>,
        val branches: Map<String, String?>
    ) : InquiryQuestionType()

    /** Type a text, numeric when [numericInputType], of a length in [lengthRange] when given. */
    data class OptionText(
        override val title: InquiryText,
        override val subtitle: InquiryText?,
        override val bottomSheetText: BottomSheetText?,
        val placeholder: InquiryText?,
        val label: InquiryText?,
        val numericInputType: Boolean,
        val lengthRange: IntRange?
    ) : InquiryQuestionType()

    /** Enter an address in one of [countries]. */
    data class AddressEntry(
        override val title: InquiryText,
        override val subtitle: InquiryText?,
        override val bottomSheetText: BottomSheetText?,
        val countries: Countries
    ) : InquiryQuestionType() {
        sealed class Countries {
            data class Specific(val iso3: List<String>) : Countries()
            object All : Countries()
        }
    }
}
