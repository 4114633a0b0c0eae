/*
 * One answer entry pairing a questionId with its InquiryApiAnswer; InquiriesResponse maps these by
 * questionId.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import answers.InquiryApiAnswer

@JsonClass(generateAdapter = true)
data class InquiryAnswerResponse(val questionId: String,
                                          val value: InquiryApiAnswer)
