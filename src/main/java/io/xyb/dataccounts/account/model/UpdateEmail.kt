/*
 * Holds one required email string, read and written under the key email.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmail(@Json(name = "email") val email: String)
