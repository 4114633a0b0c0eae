/*
 * Holds one money request with a contact, read from JSON with the amount kept as text, and
 * converts it into the domain entity through toEntity.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entities.ContactMoneyRequestEntity
import requests.ContactRequestTypes
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContactMoneyRequest(
    val id: Long,
    val note: String?,
    val amount: String,
    val date: Date,
    @Json(name = "request_type")
    val requestType: ContactRequestTypes.RequestType,
    val currency: String?
) : EntityConvertible<ContactMoneyRequestEntity> {
    /**
     * The amount string becomes a BigDecimal here, so "12.50" converts but a non-decimal string
     * such as "12,50" throws NumberFormatException.
     */
    override fun toEntity(): ContactMoneyRequestEntity =
        ContactMoneyRequestEntity(
            id = id,
            note = note,
            amount = BigDecimal(amount),
            date = date,
            requestType = requestType,
            currency = currency
        )
}
