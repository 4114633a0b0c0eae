package answers

/** The kind of an inquiry answer as the backend tags it. */
enum class InquiryApiAnswerType {
    TEXT,
    SELECT,
    MULTISELECT,
    ADDRESS_ENTRY
}
