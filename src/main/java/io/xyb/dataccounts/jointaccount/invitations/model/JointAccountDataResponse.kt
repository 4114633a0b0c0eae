/*
 * Nested joint account payload: a required accounts list, optional billing and an optional joint
 * reference. It converts to the JointAccountData entity by mapping each account and the billing
 * through their own toEntity.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import jointaccountdomain.JointAccountData

import io.xyb.dataccounts.account.model.BillingResponse
import io.xyb.dataccounts.jointaccount.common.model.JointAccountResponse

@JsonClass(generateAdapter = true)
data class JointAccountDataResponse(
    @Json(name = "accounts") val accounts: List<JointAccountResponse>,
    @Json(name = "billing") val billing: BillingResponse?,
    @Json(name = "joint_reference") val jointReference: String?
) : EntityConvertible<JointAccountData> {

    /**
     * map keeps the accounts in their JSON order, and an empty list stays empty.
     */
    override fun toEntity(): JointAccountData =
        JointAccountData(
            accounts.map { it.toEntity() },
            billing?.toEntity(),
            jointReference
        )

}
