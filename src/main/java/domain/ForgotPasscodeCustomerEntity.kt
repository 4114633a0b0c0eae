package domain

/** The customer's masked contact details shown while resetting a passcode. */
data class ForgotPasscodeCustomerEntity(val maskedPhoneNumber: String?, val maskedEmail: String)
