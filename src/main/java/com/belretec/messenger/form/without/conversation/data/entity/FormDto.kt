/*
 * A form definition that Moshi deserializes: identifiers, button and success texts, and an ordered
 * field list.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormDto(
    val formId: String,
    val formVersion: String,
    val submitButtonLabel: String,
    val submitSuccessMessage: String,
    val fields: List<FieldDto>
)
