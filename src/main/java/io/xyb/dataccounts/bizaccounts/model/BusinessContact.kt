/*
 * One contact entry of a business account: a contact method and its value, both nullable, mapped
 * to contact_type and value.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import contact.BusinessContactMethod
import es.EntityConvertible
import invoice.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class BusinessContact(
    @Json(name = "contact_type")
    val type: BusinessContactMethod?,
    @Json(name = "value")
    val value: String?
): EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState> {
    /**
     * Always Completed, whatever the fields hold.
     */
    override fun toEntity() = InvoiceStatusGroups.CompletedInvoiceState.Completed
}
