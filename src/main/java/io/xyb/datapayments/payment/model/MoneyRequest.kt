/*
 * Holds one money request record read from JSON and converts it field by field into the
 * ContactRequestTypes entity. Only id and contactId are non-nullable constructor parameters
 * without defaults, so an instance cannot exist without them. Every other field may be null and
 * passes straight through to the entity.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import entities.ContactRequestTypes
import entities.ContactRequestTypes.RequestDirection
import entities.ContactRequestTypes.RequestStatus
import entities.ContactRequestTypes.RequestType

import es.EntityConvertible

import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoneyRequest(
    @Json(name = "id")                          val id: Long,
    @Json(name = "contact_id" )                 val contactId: Long,
    @Json(name = "contact_account_id")          val contactAccountId: Long?,
    @Json(name = "request_type")                val requestType: RequestType?,
    @Json(name = "status")                      val status: RequestStatus?,
    @Json(name = "amount")                      val amount: BigDecimal?,
    @Json(name = "reason")                      val reason: String?,
    @Json(name = "currency")                    val currency: String?,
    @Json(name = "direction")                   val direction: RequestDirection?,
    @Json(name = "date_created")                val dateCreated: Date?,
    @Json(name = "expiry_date")                 val expiryDate: Date?,
    @Json(name = "payment_id")                  val paymentId: Long?,
    @Json(name = "bill_splitting_id")           val billSplittingId: String?
) : EntityConvertible<ContactRequestTypes> {

    /**
     * Builds a new entity on each call; only billSplittingId is changed on the way.
     */
    override fun toEntity(): ContactRequestTypes =
        ContactRequestTypes(
            id = id,
            contactId = contactId,
            contactAccountId = contactAccountId,
            requestType = requestType,
            status = status,
            amount = amount,
            reason = reason,
            currency = currency,
            direction = direction,
            dateCreated = dateCreated,
            expiryDate = expiryDate,
            paymentId = paymentId,
            billSplittingId = billSplittingId?.let { if (billSplittingId == "null") null else it }
        )
}
