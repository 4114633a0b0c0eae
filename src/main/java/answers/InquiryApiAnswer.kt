package answers

/** An answer to an inquiry question, as sent to and read from the backend, tagged by [type]. */
interface InquiryApiAnswer {
    val type: InquiryApiAnswerType
}
