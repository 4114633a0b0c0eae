/*
 * Wraps a payload of any type T under a required "data" field.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElevioResponse<T>(
    @Json(name = "data") val data: T,
)
