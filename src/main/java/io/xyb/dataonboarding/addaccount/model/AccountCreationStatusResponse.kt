/*
 * The reply to the additional-account creation status call: its status and message code.
 */
package io.xyb.dataonboarding.addaccount.model

import api.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountCreationStatusResponse : ApiResponse.BaseResponse()
