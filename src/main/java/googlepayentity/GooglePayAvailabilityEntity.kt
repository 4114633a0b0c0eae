/*
 * Whether the card can be added to Google Pay.
 */
package googlepayentity

data class GooglePayAvailabilityEntity(
    val googlePayProvisioningAvailable: Boolean
)
