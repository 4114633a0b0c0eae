/*
 * Holds the two joint-account owner names from JSON and converts them to JointAccountOwnersEntity.
 * A missing or null name becomes an empty string, so the entity never receives null.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.JointAccountOwnersEntity

@JsonClass(generateAdapter = true)
data class JointAccountOwners(
        @Json(name = "current_joint_account_owner_name") val currentOwnerName: String?,
        @Json(name = "other_joint_account_owner_name") val otherOwnerName: String?
): EntityConvertible<JointAccountOwnersEntity> {

    override fun toEntity(): JointAccountOwnersEntity = JointAccountOwnersEntity(
            currentOwnerName ?: "",
            otherOwnerName ?: "")
}
