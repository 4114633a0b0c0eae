/*
 * Request body that Moshi turns into JSON, holding type, customerType and the discardAnswers flag,
 * on top of what Request already carries.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class DynamicInquiryRequest(val type: String,
                                          val customerType: String,
                                          val discardAnswers: Boolean) : Request()
