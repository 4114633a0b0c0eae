/*
 * Wraps the invitations list and converts it to an Invitations entity, converting each element and
 * keeping the original order.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.Invitations

@JsonClass(generateAdapter = true)
data class JointAccountGetInvitationsResponse (
  @Json(name = "invitations")
  val invitations: List<JointAccountGetInvitationResponse>
): BaseResponse<Invitations>() {

  override fun toEntity(): Invitations =
      Invitations(invitations.map { it.toEntity() })
}
