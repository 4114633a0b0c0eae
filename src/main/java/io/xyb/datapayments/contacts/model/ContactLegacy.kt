/*
 * Holds one contact as read from JSON under snake_case keys and turns it into a ContactEntity
 * through toEntity. Nested accounts are converted one by one, and the raw cop_result string is
 * matched against ContactEntity.CopResult names, ignoring case.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import h60.ContactEntity
import k60.PhoneContact

@JsonClass(generateAdapter = true)
data class ContactLegacy(
    @Json(name = "contact_id")
    val id: Long,
    val hashes: List<String>?,
    @Json(name = "type_enum")
    val contactType: ContactEntity.ContactType?,
    @Json(name = "full_name")
    val fullName: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "cop_result")
    val copResult: String?,
    val email: String?,
    val accounts: List<ContactAccountLegacy>?,
    val phoneContact: PhoneContact?,
    @Json(name = "mobile_number")
    val mobileNumber: String?,
    @Json(name = "mobile_prefix")
    val mobilePrefix: String?,
    var color: Int? = null
) : EntityConvertible<ContactEntity> {

    /**
     * Copies every field straight across in constructor order; only copResult and accounts are
     * converted on the way.
     */
    override fun toEntity(): ContactEntity =
        ContactEntity(
            id,
            hashes,
            contactType,
            fullName,
            firstName,
            lastName,
            ContactEntity.CopResult.values().find {
                // An enum constant name is never empty, so a null copResult compares against ""
                // and maps to null. A string that differs from a constant's name only in case
                // still finds that constant, and an unmatched string maps to null.
                it.name.equals(copResult ?: "", ignoreCase = true)
            },
            email,
            accounts?.map { it.toEntity() },
            phoneContact,
            mobileNumber,
            mobilePrefix,
            color
        )
}
