/*
 * Request body that serialises resetMode under the snake_case key "reset_mode" instead of its
 * property name.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.domainsession.forgotpasscodev2.model.ForgotPasscodeV2ResetMode

@JsonClass(generateAdapter = true)
data class SelectModeRequest(
    @Json(name = "reset_mode") val resetMode: ForgotPasscodeV2ResetMode
) : Request()
