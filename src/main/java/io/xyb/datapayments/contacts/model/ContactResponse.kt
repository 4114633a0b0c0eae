/*
 * Wraps the contact list response and converts it into ContactResponseEntity. It adds status and
 * message, which come from the BaseResponse base class.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entities.ContactResponseEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContactResponse(
    @Json(name = "contact_list")
    val contactList: List<ContactLegacy>?,
    @Json(name = "contact_account_creation_allowed")
    val contactAccountCreationAllowed: Date?
) : BaseResponse<ContactResponseEntity>() {

    /**
     * The list maps to entities only when present, so a null contact_list stays null instead of
     * becoming empty.
     */
    override fun toEntity() = ContactResponseEntity(
            contactList?.map { it.toEntity() },
            contactAccountCreationAllowed,
            status,
            message
    )
}
