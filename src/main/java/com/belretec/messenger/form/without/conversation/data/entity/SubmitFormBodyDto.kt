/*
 * Request body naming a form and its version, plus an optional, nullable language.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SubmitFormBodyDto(
    val formId: String,
    val formVersion: String,
    val language: String?
)
