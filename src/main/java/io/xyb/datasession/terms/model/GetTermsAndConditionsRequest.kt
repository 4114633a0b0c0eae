/*
 * Request body for fetching terms, serialized by a generated Moshi adapter under the JSON keys
 * language and terms_type.
 */
package io.xyb.datasession.terms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import terms.TermsType

@JsonClass(generateAdapter = true)
data class GetTermsAndConditionsRequest(
    @Json(name = "language")
    val language: String,
    @Json(name = "terms_type")
    val termsType: TermsType
) : Request()
