/*
 * Domain side of contacts and money requests: the contact list reply, a contact account's last
 * transaction and requests, and a money request with its type, status and direction.
 */
package entities

import h60.ContactEntity
import java.math.BigDecimal
import java.util.Date

data class ContactResponseEntity(
    val contacts: List<ContactEntity>?,
    val contactAccountCreationAllowed: Date?,
    val status: String?,
    val message: Int?
)

data class ContactTransactionEntity(
    val transactionId: Long,
    val dateCreated: Date,
    val conversionType: String?,
    val reference: String?,
    val email: String?,
    val amount: BigDecimal,
    val currencyFrom: String,
    val currencyTo: String
)

data class ContactMoneyRequestEntity(
    val id: Long,
    val note: String?,
    val amount: BigDecimal,
    val date: Date,
    val requestType: ContactRequestTypes.RequestType,
    val currency: String?
)

/** A money request between the customer and a contact. */
data class ContactRequestTypes(
    val id: Long,
    val contactId: Long,
    val contactAccountId: Long?,
    val requestType: RequestType?,
    val status: RequestStatus?,
    val amount: BigDecimal?,
    val reason: String?,
    val currency: String?,
    val direction: RequestDirection?,
    val dateCreated: Date?,
    val expiryDate: Date?,
    val paymentId: Long?,
    val billSplittingId: String?
) {
    enum class RequestType { REQUEST, BILL_SPLIT }

    enum class RequestStatus { PENDING, PAID, DECLINED, CANCELLED, EXPIRED }

    enum class RequestDirection { INCOMING, OUTGOING }
}

/** The money requests grouped under their keys. */
data class ContactRequests(val requests: Map<String, List<ContactRequestTypes>>)
