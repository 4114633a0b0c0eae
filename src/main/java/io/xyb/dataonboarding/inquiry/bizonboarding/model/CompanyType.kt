/*
 * Holds the single string that JSON carries under the value key.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyType(
    val value: String
)
