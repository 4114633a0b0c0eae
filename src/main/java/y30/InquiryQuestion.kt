package y30

/** One question of an inquiry. */
data class InquiryQuestion(
    val inquiryId: String,
    val id: String,
    val orderNo: Int,
    val required: Boolean,
    val type: InquiryQuestionType,
    val questionName: String?,
    val totalQuestionCount: Int,
    val showQuestionNumbers: Boolean
)
