package entitlement

/** An address still to verify, the days left and the methods offered. */
data class AddressVerification(
    val daysRemaining: Int,
    val addressToVerify: String,
    val availableMethods: List<AvailableMethod>
)
