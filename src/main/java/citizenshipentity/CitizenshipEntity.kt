package citizenshipentity

/** A country as offered for citizenship and registration. */
data class CitizenshipEntity(
    val id: Int,
    val name: String,
    val dial: String,
    val countryIso2: String,
    val countryIso3: String,
    val registrationAllowed: Boolean,
    val registrationShow: Boolean,
    val dialShow: Boolean,
    val depositAvsDisabled: Boolean,
    val showTerms: Boolean
)
