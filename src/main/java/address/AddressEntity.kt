package address

/** Whether the customer's address is verified. */
data class AddressEntity(val status: VerificationStatus)
