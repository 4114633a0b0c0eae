/*
 * Request body carrying a timezone string under the key timezone; quaritecReference is inherited
 * from Request, not declared here.
 */
package io.xyb.dataccounts.jointaccount.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class JointAccountGetAccountsRequest(
    @Json(name = "timezone")
    val timezone: String
) : Request()
