/*
 * Describes one currency transaction with a contact as it arrives in JSON. toEntity converts it
 * into ContactTransactionEntity, turning the text amount into a BigDecimal.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entities.ContactTransactionEntity
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContactTransaction(
        @Json(name = "transaction_id") val transactionId: Long,
        @Json(name = "date_created") val dateCreated: Date,
        @Json(name = "conversion_type") val conversionType: String?,
        val reference: String?,
        val email: String?,
        val amount: String?,
        @Json(name = "currency_from") val currencyFrom: String,
        @Json(name = "currency_to") val currencyTo: String

) : EntityConvertible<ContactTransactionEntity> {
    /**
     * amount is nullable in JSON, but it must be present and hold a decimal string here. A null
     * amount throws NullPointerException through !!, and a non-numeric string throws
     * NumberFormatException. The other fields are copied unchanged.
     */
    override fun toEntity() = ContactTransactionEntity(
            transactionId = transactionId,
            dateCreated = dateCreated,
            conversionType = conversionType,
            reference = reference,
            email = email,
            amount = BigDecimal(amount!!),
            currencyFrom = currencyFrom,
            currencyTo = currencyTo
    )
}
