package inquiryinput

/** Maps the backend's input type names onto input kinds. */
object InquiryQuestionMapper {
    fun mapInputType(name: String): InquiryInputKind =
        if (name.equals("NUMERIC", ignoreCase = true) || name.equals("NUMBER", ignoreCase = true)) {
            InquiryInputKind.NUMERIC
        } else {
            InquiryInputKind.TEXT
        }
}
