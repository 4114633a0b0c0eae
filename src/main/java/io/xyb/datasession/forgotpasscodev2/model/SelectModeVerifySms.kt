/*
 * Holds an SMS-verification response with a status string and an SmsData payload, and maps it to a
 * SelectModeEntity.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import sessionmodel.SelectModeEntity
import sessionmodel.SessionStatus
import selectmode.SmsResendInfo

@JsonClass(generateAdapter = true)
data class SelectModeVerifySms(

  override val status: String,
  val data: SmsData
) : SelectModeAbstractData(status) {

  override fun toEntity(): SelectModeEntity {
    // Matches the status case-insensitively against the SessionStatus names, so "x" and "X" map
    // alike, and any status that does not match becomes UNKNOWN.
    val responseStatus = SessionStatus.values()
      .firstOrNull { it.name.equals(status, true) }
      ?: SessionStatus.UNKNOWN

    val resendLimit = SmsResendInfo.ResendLimit(data.resendCount)

    return SelectModeEntity(responseStatus, resendLimit)
  }
}
