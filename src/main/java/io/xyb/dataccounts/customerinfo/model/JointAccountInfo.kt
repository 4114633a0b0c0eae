/*
 * Holds the joint-account section of the customer info parsed from JSON, with all three fields
 * required, and converts it into JointAccountInfoEntity by mapping each possible new account
 * through its own toEntity.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.JointAccountInfoEntity

@JsonClass(generateAdapter = true)
data class JointAccountInfo(
    @Json(name = "joint_accounts_enabled") val jointAccountEnabled: Boolean,
    @Json(name = "joint_references") val jointAccountReferences: List<String>,
    @Json(name = "possible_new_accounts") val possibleNewAccounts: List<PossibleNewJointAccount>
) : EntityConvertible<JointAccountInfoEntity> {
    override fun toEntity() = JointAccountInfoEntity(jointAccountEnabled, jointAccountReferences, possibleNewAccounts.map { it.toEntity() })
}
