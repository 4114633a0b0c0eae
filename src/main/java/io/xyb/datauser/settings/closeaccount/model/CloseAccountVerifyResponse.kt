/*
 * Verification response whose entity form is a ViewAction built from the response status.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonClass

import base.BaseResponse

import closeaccount.ViewAction

@JsonClass(generateAdapter = true)
class CloseAccountVerifyResponse : BaseResponse<ViewAction>() {
    override fun toEntity(): ViewAction = ViewAction(status)
}
