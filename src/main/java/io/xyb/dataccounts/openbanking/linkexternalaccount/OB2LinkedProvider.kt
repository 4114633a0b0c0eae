/*
 * Holds one linked provider as read from JSON and turns it into an OB2LinkedProviderEntity. It
 * maps the free-text status and permission codes to enum values and converts each nested account
 * with its own toEntity.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.domainaccounts.openbanking.linkexternalaccount.model.OB2LinkedProviderEntity
import permission.AccountPermission
import java.util.Date

@JsonClass(generateAdapter = true)
data class OB2LinkedProvider(
    @Json(name = "credentials_id") val credentialsId: String,
    @Json(name = "name") val name: String,
    @Json(name = "logo_url") val logoUrl: String?,
    @Json(name = "expiry_date") val expiryDate: Date?,
    @Json(name = "status") val status: String?,
    @Json(name = "accounts") val accounts: List<OB2LinkedAccount>?,
    @Json(name = "permissions") val permissions: List<String>?
) : EntityConvertible<OB2LinkedProviderEntity> {

    /**
     * Status matches a LinkingStatus name ignoring case, and no match, including an absent status,
     * gives null. A missing accounts list becomes an empty list, while a missing permissions list
     * stays null.
     */
    override fun toEntity(): OB2LinkedProviderEntity {
        return OB2LinkedProviderEntity(
            credentialsId = credentialsId,
            name = name,
            logoUrl = logoUrl,
            expiryDate = expiryDate,
            status = status.orEmpty().let { status ->
                OB2LinkedProviderEntity.LinkingStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
            },
            accounts = accounts?.map { it.toEntity() }.orEmpty(),
            permissions = permissions?.map { resolvePermissions(it) }
        )
    }

    /**
     * Picks the AccountPermission whose code equals the string ignoring case. An unrecognized code
     * maps to UNKNOWN, so it is neither dropped nor an error.
     */
    private fun resolvePermissions(permission: String) = AccountPermission.values().firstOrNull {
        it.code.equals(permission, ignoreCase = true)
    } ?: AccountPermission.UNKNOWN
}
