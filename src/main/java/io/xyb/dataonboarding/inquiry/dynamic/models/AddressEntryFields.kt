/*
 * Holds the six address parts as non-null strings, and its JSON adapter requires every one of
 * them.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressEntryFields(
    val country: String,
    val city: String,
    val postalCode: String,
    val county: String,
    val firstAddressLine: String,
    val secondAddressLine: String
)
