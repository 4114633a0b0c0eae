/*
 * Request body carrying a passcode, handled by a generated Moshi adapter.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
public data class ChangePasscodeRequest(
  public val passcode: String
) : Request()
