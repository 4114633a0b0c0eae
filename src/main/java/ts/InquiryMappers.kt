package ts

import io.xyb.dataonboarding.inquiry.dynamic.models.InquiryQuestionBranchResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.InquiryQuestionOptionResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.InquiryQuestionResponse
import y30.InquiryOption

/** The question type a backend type name stands for, ignoring case; an unknown name is an error. */
fun String.toQuestionType(): QuestionType =
    QuestionType.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: error("Unknown inquiry question type $this")

fun List<InquiryQuestionOptionResponse>.toOptions(): List<InquiryOption> = map {
    InquiryOption(
        id = it.id,
        label = it.label?.toInquiryText(),
        description = it.description?.toInquiryText(),
        attachment = it.attachment,
    )
}

/** Maps each branching option's id to the question it leads to (null: the end of the inquiry). */
fun List<InquiryQuestionBranchResponse>.toBranchMap(): Map<String, String?> =
    associate { it.questionOptionId to it.targetQuestionId }

/** Numbers ("3 of 7") only make sense when every question is asked, so none when any question branches. */
internal fun List<InquiryQuestionResponse>.shouldShowQuestionNumbers(): Boolean =
    none { it.branches.isNotEmpty() }
