/*
 * Carries the SMS verification code as the single required JSON field.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySmsRequest(val code: String)
