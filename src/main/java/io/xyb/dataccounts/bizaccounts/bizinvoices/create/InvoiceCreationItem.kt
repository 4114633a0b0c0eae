/*
 * Holds one invoice line as read from JSON, with every field optional and quantity and vat kept as
 * strings. Its entity conversion ignores all fields and always yields the COMPLETED state.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.create

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import invoicing.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class InvoiceCreationItem(@Json(name = "name") val name: String?,
                               @Json(name = "quantity") val quantity: String?,
                               @Json(name = "pre_tax_value") val preTaxValue: MonetaryAmount?,
                               @Json(name = "vat") val vat: String?) : EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState> {
    override fun toEntity(): InvoiceStatusGroups.CompletedInvoiceState {
        return InvoiceStatusGroups.CompletedInvoiceState.COMPLETED
    }
}
