/*
 * Groups invoice lists under the DRAFT and DONE keys. toEntity always returns the
 * CompletedInvoiceState object, whatever either list contains.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import invoicestates.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class InvoiceStatusList(
    @Json(name = "DRAFT")
    val draft : InvoiceList?,
    @Json(name = "DONE")
    val done : InvoiceList?
) : EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState>{
    override fun toEntity(): InvoiceStatusGroups.CompletedInvoiceState {
        return InvoiceStatusGroups.CompletedInvoiceState
    }
}
