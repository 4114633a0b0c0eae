/*
 * Request body for phone validation. Moshi maps prefix to phone_prefix and phoneNumber to
 * phone_nr, and both must be non-null strings.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RequestValidatePhone(
    @Json(name = "phone_prefix")
    val prefix: String,
    @Json(name = "phone_nr")
    val phoneNumber: String
):Request()
