/*
 * Holds the transaction verification data decoded from JSON: the request and transaction
 * identifiers, the amount and the other party's amount as BigDecimal, both currencies, the
 * contact, and the other party's name and optional bank details, with an optional result code and
 * two optional proposals. Each @Json annotation gives the snake_case key for its property, and
 * properties without one, such as id and amount, use their own names. It extends ModelConvertible
 * but refuses entity conversion.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import mapping.ModelConvertible
import java.math.BigDecimal

/**
 * TRUSTED_TASK payload for a transaction verification.
 */
@JsonClass(generateAdapter = true)
data class TransactionVerificationPayload(
    /** Request ID */
    val id: String,
    /** Transaction amount */
    val amount: BigDecimal,
    @Json(name = "contact_id") val contactId: Long,
    /** Transaction ID */
    @Json(name = "transaction_id") val transactionId: String,
    /** Target currency */
    @Json(name = "currency_to") val currencyTo: String,
    /** Original currency */
    @Json(name = "currency_from") val currencyFrom: String,
    /** The other party's IBAN (nullable) */
    @Json(name = "other_party_iban") val otherPartyIban: String?,
    /** The other party's name */
    @Json(name = "other_party_name") val otherPartyName: String,
    /** The other party's amount */
    @Json(name = "other_party_amount") val otherPartyAmount: BigDecimal,
    /** The other party's sort code (nullable) */
    @Json(name = "other_party_sort_code") val otherPartySortCode: String?,
    /** The other party's account number (nullable) */
    @Json(name = "other_party_account_number") val otherPartyAccountNumber: String?,
    /** Result code (nullable) */
    @Json(name = "result_code") val resultCode: Int?,
    /** Name account proposal (nullable) */
    @Json(name = "name_proposal") val nameProposal: String?,
    /** Type account proposal (nullable) */
    @Json(name = "type_proposal") val typeProposal: String?,
) : ModelConvertible<Nothing?>() {

    /**
     * This always throws, so the Nothing? result is never produced. Any caller that converts this
     * payload through toEntity gets an UnsupportedOperationException whose message points to
     * mapToDomain.
     */
    override fun toEntity(): Nothing? =
        throw UnsupportedOperationException("Use ActionRequestObject mapToDomain() instead")
}
