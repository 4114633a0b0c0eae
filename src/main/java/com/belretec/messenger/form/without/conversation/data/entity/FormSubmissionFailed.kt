/*
 * An ApiException carrying its type plus a list of FormValidationFailure entries, such as
 * FormFieldSubmissionValidationFailed.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.ApiException
import common.FormValidationFailure

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormSubmissionFailed(
    override val type: String,
    val failedValidations: List<FormValidationFailure>,
) : ApiException(type)
