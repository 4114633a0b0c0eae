/*
 * Describes a language by id, English name and native name, and all three are required and
 * non-null in JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettingsDefaultLanguage(
    @Json(name = "id")
    val id: String,

    @Json(name = "englishName")
    val englishName: String,

    @Json(name = "nativeName")
    val nativeName: String
)
