/*
 * Describes a country entry as received in JSON, with every field nullable, and maps it to a
 * CitizenshipEntity whose values are all non-null. Only dial and the five flags lack Kotlin
 * defaults.
 */
package io.xyb.dataonboarding.citizenship.model

import es.EntityConvertible
import citizenshipentity.CitizenshipEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Citizenship(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "dial")
    val dial: String?,

    @Json(name = "countryIso2")
    val countryIso2: String? = null,

    @Json(name = "countryIso3")
    val countryIso3: String? = null,

    @Json(name = "registration_allowed")
    val registrationAllowed: Boolean?,

    @Json(name = "registration_show")
    val registrationShow: Boolean?,

    @Json(name = "dial_show")
    val dialShow: Boolean?,

    @Json(name = "deposit_avs_disabled")
    val depositAvsDisabled: Boolean?,

    @Json(name = "show_terms")
    val showTerms: Boolean?

) : EntityConvertible<CitizenshipEntity> {

    /**
     * Missing values fall back as follows: id to -1, text fields to an empty string and four flags
     * to false. showTerms falls back to true, so an absent show_terms key still shows terms.
     */
    override fun toEntity(): CitizenshipEntity {
        return CitizenshipEntity(
            id = id?: -1,
            name = name ?: "",
            dial = dial ?: "",
            countryIso2 = countryIso2 ?: "",
            countryIso3 = countryIso3 ?: "",
            registrationAllowed = registrationAllowed ?: false,
            registrationShow = registrationShow ?: false,
            dialShow = dialShow ?: false,
            depositAvsDisabled = depositAvsDisabled ?: false,
             showTerms = showTerms ?: true
        )
    }
}
