/*
 * Response body that carries one contact under data and turns it into a ContactEntity.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import hx.ContactEntity

@JsonClass(generateAdapter = true)
data class BizInvoiceContactResponse(
    @Json(name = "data") val data: BizInvoiceContact?,
): BaseResponse<ContactEntity>() {
    override fun toEntity(): ContactEntity {
        // When data is null, name becomes empty, id becomes 0 and email stays null.
        return ContactEntity(
            name = data?.name ?: "",
            email = data?.email,
            id = data?.id ?: 0L
        )
    }
}
