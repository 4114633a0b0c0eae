/*
 * Marks the verify-SMS success reply, adding nothing to VerifyCodeResult.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonClass
import verification.VerifyCodeResult

@JsonClass(generateAdapter = true)
internal class VerifySmsDataResponse : VerifyCodeResult()
