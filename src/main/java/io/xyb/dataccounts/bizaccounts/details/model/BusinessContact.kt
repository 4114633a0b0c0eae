/*
 * Holds one contact entry from the business-details JSON and turns it into a ContactEntity,
 * keeping value and prefix and mapping the raw type string to a ContactType; changeToken is not
 * passed on.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import vw.ContactEntity
import vw.ContactType

@JsonClass(generateAdapter = true)
data class BusinessContact(
    @Json(name = "contact_type")
    val type: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "phone_prefix")
    val prefix: String?,
    @Json(name = "change_token")
    val changeToken: String?,
) : EntityConvertible<ContactEntity> {
    override fun toEntity() = ContactEntity(mapTypeToEnum(type), value, prefix)

    /**
     * Matches the raw type against the enum constant names, falling back to UNKNOWN.
     */
    private fun mapTypeToEnum(type: String?): ContactType {
        // The match is exact and case-sensitive, so a null type or a differently cased name yields
        // UNKNOWN.
        return ContactType.values().firstOrNull { it.name == type } ?: ContactType.UNKNOWN
    }
}
