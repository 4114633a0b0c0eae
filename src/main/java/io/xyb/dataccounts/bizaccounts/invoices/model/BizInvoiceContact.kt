/*
 * Contact read from JSON; its entity mapping replaces a missing name with an empty string and a
 * missing id with 0, and passes email through as is.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import hx.ContactEntity

@JsonClass(generateAdapter = true)
data class BizInvoiceContact(@Json(name = "name") val name: String?, @Json(name = "email") val email: String?, @Json(name = "id") val id: Long?) : EntityConvertible<ContactEntity> {
    override fun toEntity(): ContactEntity {
        return ContactEntity(this.name ?: "", this.email, this.id ?: 0)
    }
}
