/*
 * Holds one invitation as received in JSON and turns it into an Invitation entity. Every field
 * passes through unchanged except the status text, which is mapped to an InvitationStatusType.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.Invitation
import entity.Invitation.InvitationDirection
import entity.Invitation.InvitationStatusType

import java.util.Date

@JsonClass(generateAdapter = true)
data class JointAccountGetInvitationResponse(
  @Json(name = "id")
  val id: Long,

  @Json(name = "first_name")
  val firstName: String,

  @Json(name = "last_name")
  val lastName: String,

  @Json(name = "creation_date")
  val creationDate: Date,

  @Json(name = "currency")
  val currency: String,

  @Json(name = "expiry_date")
  val expiryDate: Date,

  @Json(name = "direction")
  val direction: InvitationDirection,

  @Json(name = "status")
  val status: String?,
): EntityConvertible<Invitation> {

  override fun toEntity(): Invitation {
    return Invitation(
      id,
      firstName,
      lastName,
      creationDate,
      currency,
      expiryDate,
      direction,
      convertStringToInvitationStatusType(status)
    )
  }

  /**
   * Compares the text to the enum constant names ignoring case, so "pending" and "PENDING" both
   * give PENDING; a null or unmatched text also falls back to PENDING instead of failing.
   */
  private fun convertStringToInvitationStatusType(type: String?): InvitationStatusType {
    return InvitationStatusType.values().find { it.name.equals(type, true) } ?: InvitationStatusType.PENDING
  }
}
