package io.xyb.domainpayments.contact.accountdetails.error

/** A confirmation of payee check that did not match the account. */
class ContactCopError(val matchResult: MatchResult) : Exception("Confirmation of payee: $matchResult") {
    enum class MatchResult { NO_ACCOUNT, ACCOUNT_SWITCHED, CLOSE_MATCH, NO_MATCH, NOT_SUPPORTED, ERROR }
}
