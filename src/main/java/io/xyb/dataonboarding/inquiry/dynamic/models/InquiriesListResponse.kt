/*
 * Payload of an inquiries reply: an id, the inquiry list, and an answer list that may be null or
 * absent.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiriesListResponse(val id: String,
                                          val inquiries: List<InquiryResponse>,
                                          val answers: List<InquiryAnswerResponse>?)
