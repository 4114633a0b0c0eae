/*
 * Request body asking whether a virtual card can be created for an account; accountUuid,
 * accountNumber and quaritecReference are all required and non-null.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCardCreationAvailabilityRequest(@Json(name = "accountUuid") val accountUuid: String,@Json(name = "accountNumber") val accountNumber: String,@Json(name = "quaritecReference") val quaritecReference:String)
