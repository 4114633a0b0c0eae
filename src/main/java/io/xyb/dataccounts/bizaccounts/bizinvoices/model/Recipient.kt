/*
 * Holds a recipient's optional name and email as parsed from JSON and passes both, unchanged and
 * by position, into a RecipientEntity.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import invoices.RecipientEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Recipient(
    @Json(name = "name")
    val name: String?,
    @Json(name = "email")
    val email: String?
) : EntityConvertible<RecipientEntity> {
    override fun toEntity(): RecipientEntity = RecipientEntity(
        name, email
    )
}
