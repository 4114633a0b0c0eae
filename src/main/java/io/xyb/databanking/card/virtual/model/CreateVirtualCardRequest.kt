/*
 * Body for a virtual card creation request: three strings, each serialized under a JSON key equal
 * to its property name.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateVirtualCardRequest (
    @param:Json(name = "accountUuid") val accountUuid: String,
    @param:Json(name = "quaritecReference") val quaritecReference: String,
    @param:Json(name = "accountNumber") val accountNumber: String
)
