package inquiryinput

/** The keyboard a text answer takes. */
enum class InquiryInputKind {
    TEXT,
    NUMERIC
}
