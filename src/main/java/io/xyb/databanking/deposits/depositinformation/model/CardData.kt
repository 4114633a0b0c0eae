/*
 * Holds one payment card read from JSON, with every field required, and maps it to CardEntity. The
 * nested metadata converts itself through its own toEntity.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import depositentity.CardEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class CardData(
    @Json(name = "id") val id: String,
    @Json(name = "last4") val last4: String,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "expiryMonth") val expiryMonth: Int,
    @Json(name = "expiryYear") val expiryYear: Int,
    @Json(name = "metadata") val metadata: Metadata,
) : EntityConvertible<CardEntity> {
    /**
     * Arguments are passed by position, so their order must match the CardEntity constructor's
     * parameters.
     */
    override fun toEntity() =
        CardEntity(
            id,
            last4,
            paymentMethod,
            expiryMonth,
            expiryYear,
            metadata.toEntity(),
        )
}
