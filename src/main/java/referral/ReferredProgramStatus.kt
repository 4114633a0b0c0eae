package referral

/** Whether the customer was referred, and how. */
data class ReferredProgramStatus(val isReferred: Boolean, val details: ReferralDetails?)
