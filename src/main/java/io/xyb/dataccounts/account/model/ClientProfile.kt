/*
 * Holds a client's profile as decoded from JSON by Moshi and turns it into a
 * NotificationActionReceiver through toEntity. Decoding fills the nullable properties, and
 * toEntity then replaces every null with an empty string or false, so no null is ever passed on
 * from this class.
 */
package io.xyb.dataccounts.account.model

import aw.NotificationActionReceiver
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

/**
 * The generated adapter reads each property from the snake_case key in its Json annotation. A key
 * missing from the input keeps the default shown, while an explicit JSON null stores null. The key
 * "country" fills countryIso3.
 */
@JsonClass(generateAdapter = true)
data class ClientProfile (
    @Json(name = "first_name")
    var firstName: String? = "",
    @Json(name = "middle_name")
    var middleName: String? = "",
    @Json(name = "last_name")
    var lastName: String? = "",
    @Json(name = "sex")
    var sex: String? = "",
    @Json(name = "address")
    var address: String? = "",
    @Json(name = "citizenship")
    var citizenship: String? = "",
    @Json(name = "phone_nr")
    var phoneNumber: String? = "",
    @Json(name = "phone_prefix")
    var phonePrefix: String? = "",
    @Json(name = "is_email_verified")
    var isEmailVerified: Boolean? = false,
    @Json(name = "email")
    var email: String? = "",
    @Json(name = "old_email")
    var oldEmail: String? = "",
    @Json(name = "state")
    var state: String? = "",
    @Json(name = "house_nr")
    var houseNr: String? = "",
    @Json(name = "street")
    var street: String? = "",
    @Json(name = "city")
    var city: String? = "",
    @Json(name = "post_code")
    var postCode: String? = "",
    @Json(name = "country")
    var countryIso3: String? = "",
    @Json(name = "apartment_number")
    var apartmentNr: String? = "",
    @Json(name = "is_phone_verified")
    var isPhoneNumberVerified: Boolean? = false,
    @Json(name = "dob")
    var dateOfBirth: String? = ""
): EntityConvertible<NotificationActionReceiver> {
    /**
     * For example, a payload with "email": null and no "city" key decodes to a null email and an
     * empty city, and both reach the result as "".
     */
    override fun toEntity(): NotificationActionReceiver {
        // The arguments are positional, so their order here alone decides which constructor
        // parameter each value fills. A property that is reordered or added must be matched in
        // both places.
        return NotificationActionReceiver(
            firstName?: "",
            middleName?: "",
            lastName?: "",
            sex?: "",
            address?: "",
            citizenship?: "",
            phoneNumber?: "",
            phonePrefix?: "",
            isEmailVerified?: false,
            email?: "",
            oldEmail?: "",
            state?: "",
            houseNr?: "",
            street?: "",
            city?: "",
            postCode?: "",
            countryIso3?: "",
            apartmentNr?: "",
            isPhoneNumberVerified?: false,
            dateOfBirth?: ""
        )
    }
}
