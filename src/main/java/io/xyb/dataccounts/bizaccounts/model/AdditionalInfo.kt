/*
 * Holds the extra company details of a business account, mapped to snake_case JSON keys; its
 * conversion to an entity is a fixed completed state.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import invoice.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class AdditionalInfo(
    @Json(name = "number_of_employees")
    val type: Int,
    @Json(name = "field_of_operation")
    val fieldOfOperation: String,
    @Json(name = "web_site")
    val webSite: String
): EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState> {
    /**
     * Ignores every field and always returns Completed, so all instances convert to the same
     * entity.
     */
    override fun toEntity() = InvoiceStatusGroups.CompletedInvoiceState.Completed
}
