/*
 * Holds one action request as parsed from JSON and turns it into the domain ActionRequest.
 * toEntity picks the subtype from the runtime class of the payload. It maps string states and
 * statuses onto enums case-insensitively, defaulting to UNKNOWN. mapResultCode converts the
 * numeric match result used by transaction verification.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import gu.ActionPayload
import io.xyb.domainpayments.contact.accountdetails.error.ContactCopError
import k70.ActionRequest
import java.util.Date

@JsonClass(generateAdapter = true)
data class ActionRequestObject(
    val uuid: String,
    val type: String,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "expires_at") val expiresAt: Date,
    val priority: Int,
    val payload: ActionPayload?,
    val state: String
) : EntityConvertible<ActionRequest> {

    override fun toEntity(): ActionRequest {
        val actionPayload = payload
        // A state such as "abc" that matches no RequestState name, ignoring case, becomes UNKNOWN
        // instead of failing.
        val requestState = ActionRequest.RequestState.values().find { it.name.equals(state, ignoreCase = true) } ?: ActionRequest.RequestState.UNKNOWN

        if (actionPayload is SCAPayload) {
            // Card status and changedFrom use the same case-insensitive lookup. A null changedFrom
            // and an unmatched one both end up as UNKNOWN.
            return ActionRequest.Sca(
                uuid = uuid,
                createdAt = createdAt,
                expiresAt = expiresAt,
                state = requestState,
                id = actionPayload.id,
                merchantName = actionPayload.merchantName,
                merchantUrl = actionPayload.merchantUrl,
                redirectAppUrl = actionPayload.redirectAppUrl,
                amount = actionPayload.amount,
                transactionCurrencyCode = actionPayload.transactionCurrencyCode,
                cardCurrencyCode = actionPayload.cardCurrencyCode,
                cardLast4 = actionPayload.cardLast4,
                cardStatus = ActionRequest.Sca.CardStatus.values().find { it.name.equals(actionPayload.cardStatus, ignoreCase = true) } ?: ActionRequest.Sca.CardStatus.UNKNOWN,
                changedFrom = actionPayload.changedFrom?.let { from ->
                    ActionRequest.Sca.ChangedFrom.values().find { it.name.equals(from, ignoreCase = true) } ?: ActionRequest.Sca.ChangedFrom.UNKNOWN
                } ?: ActionRequest.Sca.ChangedFrom.UNKNOWN
            )
        } else if (actionPayload is TransactionVerificationPayload) {
            // The payload's contactId becomes savedContactId. A null resultCode leaves matchResult
            // null, but a non-null code outside mapResultCode's list makes toEntity throw.
            return ActionRequest.TransactionVerification(
                uuid = uuid,
                createdAt = createdAt,
                expiresAt = expiresAt,
                state = requestState,
                transactionId = actionPayload.transactionId,
                savedContactId = actionPayload.contactId,
                id = actionPayload.id,
                amount = actionPayload.amount,
                currencyTo = actionPayload.currencyTo,
                currencyFrom = actionPayload.currencyFrom,
                otherPartyIban = actionPayload.otherPartyIban,
                otherPartyName = actionPayload.otherPartyName,
                otherPartyAmount = actionPayload.otherPartyAmount,
                otherPartySortCode = actionPayload.otherPartySortCode,
                otherPartyAccountNumber = actionPayload.otherPartyAccountNumber,
                matchResult = actionPayload.resultCode?.let { mapResultCode(it) },
                nameProposal = actionPayload.nameProposal,
                typeProposal = actionPayload.typeProposal
            )
        } else {
            // Reached for any other payload class and for a null payload; only the shared fields
            // are kept.
            return ActionRequest.Generic(
                uuid = uuid,
                createdAt = createdAt,
                expiresAt = expiresAt,
                state = requestState
            )
        }
    }

    /**
     * Maps six known codes, for example 1002 to CLOSE_MATCH. Any other value, such as 1001, throws
     * IllegalArgumentException with no message.
     */
    fun mapResultCode(resultCode: Int): ContactCopError.MatchResult {
        return when (resultCode) {
            1014 -> ContactCopError.MatchResult.NO_ACCOUNT
            1015 -> ContactCopError.MatchResult.ACCOUNT_SWITCHED
            1002 -> ContactCopError.MatchResult.CLOSE_MATCH
            1003 -> ContactCopError.MatchResult.NO_MATCH
            1004 -> ContactCopError.MatchResult.NOT_SUPPORTED
            1005 -> ContactCopError.MatchResult.ERROR
            else -> throw IllegalArgumentException()
        }
    }
}
