package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

/**
 * Json body used to cancel a provider link
 *
 */
@JsonClass(generateAdapter = true)
data class OB2CancelProviderLinkRequest(
    @Json(name = "credentials_id")
    val credentialsId: String) : Request()
