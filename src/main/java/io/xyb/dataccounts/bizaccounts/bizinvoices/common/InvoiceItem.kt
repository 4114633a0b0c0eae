/*
 * Holds one invoice line item as read from JSON, with every field nullable, and converts it to the
 * stored InvoiceItemEntity.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.common

import ax.InvoiceItemEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class InvoiceItem(
    @Json(name = "name") val name: String?,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "pre_tax_value") val preTaxValue: MonetaryAmount?,
    @Json(name = "vat") val vat: String?,
    @Json(name = "id") val id: Long?,
    @Json(name = "total_vat") val totalVat: MonetaryAmount?,
    @Json(name = "total_amount") val totalAmount: MonetaryAmount?,
) : EntityConvertible<InvoiceItemEntity>{
    override fun toEntity(): InvoiceItemEntity {
        // Copies the plain fields unchanged and converts each monetary amount only when it is
        // present. A missing amount therefore stays null in the entity instead of failing.
        return InvoiceItemEntity(
            name = name,
            quantity = quantity,
            preTaxValue = preTaxValue?.toEntity(),
            vat = vat,
            id = id,
            totalVat = totalVat?.toEntity(),
            totalAmount = totalAmount?.toEntity()
        )
    }

}
