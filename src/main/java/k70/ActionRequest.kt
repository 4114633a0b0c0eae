/*
 * Domain side of a pending action request: a card payment to authenticate (Sca), a payment whose
 * payee name to confirm (TransactionVerification) or any other kind (Generic).
 */
package k70

import io.xyb.domainpayments.contact.accountdetails.error.ContactCopError
import java.math.BigDecimal
import java.util.Date

sealed class ActionRequest {
    /**
     * Every kind has these four, so a mixed list of requests can be read by uuid, dates and state
     * without checking the kind.
     */
    abstract val uuid: String
    abstract val createdAt: Date
    abstract val expiresAt: Date
    abstract val state: RequestState

    /**
     * A when used as an expression over this enum must cover all five values, UNKNOWN included.
     */
    enum class RequestState { PENDING, APPROVED, DECLINED, EXPIRED, UNKNOWN }

    /**
     * The amount goes with transactionCurrencyCode, and the card is given by cardCurrencyCode and
     * cardLast4. Only merchantUrl and redirectAppUrl may be null.
     */
    data class Sca(
        override val uuid: String,
        override val createdAt: Date,
        override val expiresAt: Date,
        override val state: RequestState,
        val id: String,
        val merchantName: String,
        val merchantUrl: String?,
        val redirectAppUrl: String?,
        val amount: BigDecimal,
        val transactionCurrencyCode: String,
        val cardCurrencyCode: String,
        val cardLast4: String,
        val cardStatus: CardStatus,
        val changedFrom: ChangedFrom
    ) : ActionRequest() {
        enum class CardStatus { ACTIVE, BLOCKED, FROZEN, UNKNOWN }

        enum class ChangedFrom { PUSH, SMS, UNKNOWN }
    }

    /**
     * Holds the amounts and currencies of both sides, the saved contact's id and the payee
     * details. The IBAN, sort code, account number, match result and the name and type proposals
     * may be null.
     */
    data class TransactionVerification(
        override val uuid: String,
        override val createdAt: Date,
        override val expiresAt: Date,
        override val state: RequestState,
        val transactionId: String,
        val savedContactId: Long,
        val id: String,
        val amount: BigDecimal,
        val currencyTo: String,
        val currencyFrom: String,
        val otherPartyIban: String?,
        val otherPartyName: String,
        val otherPartyAmount: BigDecimal,
        val otherPartySortCode: String?,
        val otherPartyAccountNumber: String?,
        val matchResult: ContactCopError.MatchResult?,
        val nameProposal: String?,
        val typeProposal: String?
    ) : ActionRequest()

    /**
     * Holds only the shared fields, so a request of any other kind still has a uuid, dates and a
     * state.
     */
    data class Generic(
        override val uuid: String,
        override val createdAt: Date,
        override val expiresAt: Date,
        override val state: RequestState
    ) : ActionRequest()
}
