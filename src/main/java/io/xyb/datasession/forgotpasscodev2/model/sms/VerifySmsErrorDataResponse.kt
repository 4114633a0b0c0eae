/*
 * Models the verify-SMS error reply, a VerifyCodeResult whose required data object carries the
 * resend_count value mapped to resendCount.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import verification.VerifyCodeResult

@JsonClass(generateAdapter = true)
data class VerifySmsErrorDataResponse(
    val data: VerifySmsError
) : VerifyCodeResult() {
    @JsonClass(generateAdapter = true)
    data class VerifySmsError(
        @Json(name = "resend_count")
        val resendCount: Int
    )
}
