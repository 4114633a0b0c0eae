/*
 * Carries the block_expires date from JSON and passes it unchanged, possibly null, into a
 * PasscodeChangeAllowed entity.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import passcode.PasscodeChangeAllowed

import java.util.Date

@JsonClass(generateAdapter = true)
data class PasscodeChangeAllowedResponse(

    @Json(name = "block_expires")
    val blockExpires: Date?

) : BaseResponse<PasscodeChangeAllowed>() {

    override fun toEntity() = PasscodeChangeAllowed(blockExpires)
}
