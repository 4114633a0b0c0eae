/*
 * Entitlement reply with an action, a closeable flag and a data member whose JSON, of any shape,
 * is kept as raw text through DataString.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datacommon.util.annotation.DataString

@JsonClass(generateAdapter = true)
data class EntitlementResponse(
  @Json(name = "action") var action: String?,
  @Json(name = "closeable") var closeable: Boolean?,
  @Json(name = "data") @field:DataString var data: String?
) : BaseResponse.Untyped()
