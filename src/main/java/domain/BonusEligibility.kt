package domain

/** Whether the customer's country takes part in the referral bonus; read by name. */
enum class BonusEligibility {
    IS_ELIGIBLE,
    NOT_ELIGIBLE,
    UNKNOWN
}
