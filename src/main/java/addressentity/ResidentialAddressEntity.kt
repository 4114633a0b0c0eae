package addressentity

/** The reply to sending a residential address: whether it is verified, whether the call succeeded and its message code. */
data class ResidentialAddressEntity(val verified: Boolean, val isSuccess: Boolean, val message: Int?)
