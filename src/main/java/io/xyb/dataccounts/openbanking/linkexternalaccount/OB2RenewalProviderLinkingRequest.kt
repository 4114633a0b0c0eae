/*
 * Request body serialized with the keys credentials_id and locale. It extends Request without
 * adding any behavior.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OB2RenewalProviderLinkingRequest(
    @Json(name = "credentials_id") val credentialsId: String,
    @Json(name = "locale") val locale: String
) : Request()
