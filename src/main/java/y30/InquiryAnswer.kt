package y30

/** An answer already given to a question. */
sealed class InquiryAnswer {
    abstract val questionId: String

    data class Text(override val questionId: String, val text: String) : InquiryAnswer()

    /** The chosen options' ids; several when the question is a multiselect. */
    data class Select(override val questionId: String, val optionIds: List<String>) : InquiryAnswer()

    data class Address(
        override val questionId: String,
        val country: String,
        val city: String,
        val postalCode: String,
        val county: String,
        val firstAddressLine: String,
        val secondAddressLine: String
    ) : InquiryAnswer()
}
