/*
 * Wraps the reason string for restoring access and maps it to the RestoreAccessReason constant
 * with exactly that name. A missing, null or unmatched value becomes UNKNOWN.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.RestoreAccess
import io.xyb.domainonboarding.kyc.entitlement.model.RestoreAccessReason

@JsonClass(generateAdapter = true)
data class RestoreAccessResponse(

    @Json(name = "reason")
    val reason: String?

) : EntityConvertible<RestoreAccess> {

    override fun toEntity(): RestoreAccess = RestoreAccess(
        reason = RestoreAccessReason.values().find { it.name == reason } ?: RestoreAccessReason.UNKNOWN
    )
}
