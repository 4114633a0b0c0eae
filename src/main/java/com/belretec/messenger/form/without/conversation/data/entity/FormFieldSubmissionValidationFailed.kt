/*
 * One field's validation failure: its fieldId and a ValidationDto, both non-null and required in
 * JSON.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.FormValidationFailure

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormFieldSubmissionValidationFailed(
    val fieldId: String,
    val validation: ValidationDto,
) : FormValidationFailure()
