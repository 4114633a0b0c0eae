package referralentity

/** Whether every invite code is accepted at onboarding, else the accepted ones. */
data class ReferralOnboardingCodes(val allEnabled: Boolean, val whitelistedCodes: List<String>)
