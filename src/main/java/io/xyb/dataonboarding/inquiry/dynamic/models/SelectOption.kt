/*
 * One choice in a select question: its id, shown text and translation key.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectOption(
    val questionOptionId: String,
    val message: String,
    val messageTranslationKey: String
)
