package closeaccount

/** Whether the customer's accounts can be closed, and each account's balance state. */
data class AccountEligibility(
    val status: EligibilityStatus,
    val accounts: List<ClosureAccountEntity>
) {
    /** What the customer must do before closing; matched by name, ignoring case, UNKNOWN otherwise. */
    enum class EligibilityStatus {
        ELIGIBLE,
        WITHDRAW_FUNDS,
        CONTACT_SUPPORT,
        NOT_ELIGIBLE,
        UNKNOWN
    }

    /** The balance state of one account; matched by name, ignoring case, UNKNOWN otherwise. */
    enum class State {
        EMPTY,
        POSITIVE,
        NEGATIVE,
        UNKNOWN
    }
}
