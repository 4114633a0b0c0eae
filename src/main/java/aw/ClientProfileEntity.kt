/*
 * Flat client profile whose every field defaults to an empty string or false, so it can be built
 * by naming only the known fields. The typealias after it gives this same type the name
 * NotificationActionReceiver in package aw.
 */
package aw

data class ClientProfileEntity(
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val sex: String = "",
    val address: String = "",
    val citizenship: String = "",
    val phoneNumber: String = "",
    val phonePrefix: String = "",
    val isEmailVerified: Boolean = false,
    val email: String = "",
    val oldEmail: String = "",
    val state: String = "",
    val houseNr: String = "",
    val street: String = "",
    val city: String = "",
    val postCode: String = "",
    val countryIso3: String = "",
    val apartmentNr: String = "",
    val isPhoneNumberVerified: Boolean = false,
    val dateOfBirth: String = ""
)

/** The name ClientProfile.toEntity gives the client profile. */
typealias NotificationActionReceiver = ClientProfileEntity
