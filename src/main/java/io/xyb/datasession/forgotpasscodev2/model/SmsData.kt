/*
 * Holds the resend count read from the JSON key resend_count.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsData(

  @Json(name = "resend_count")
  val resendCount: Int
)
