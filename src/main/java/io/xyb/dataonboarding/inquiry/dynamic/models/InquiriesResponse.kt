/*
 * Top-level inquiries reply whose data payload is turned into an InquiriesEntity.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.InquiriesEntity

@JsonClass(generateAdapter = true)
data class InquiriesResponse(val data: InquiriesListResponse) : BaseResponse<InquiriesEntity>() {
    /**
     * Every inquiry is tagged with the list id as its inquiryId. Answers become a map keyed by
     * questionId; if a questionId repeats, associate keeps the last entry, and a null answer list
     * gives an empty map.
     */
    override fun toEntity(): InquiriesEntity {
        return InquiriesEntity(
                inquiries = data.inquiries.map { it.toEntity(inquiryId = data.id) },
                answers = data.answers
                        ?.associate { it.questionId to it.value.toInquiryAnswer(it.questionId) }
                        .orEmpty())
    }
}
