/*
 * An ApiException subtype carrying the error type string, read from JSON.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.ApiException

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormNotFound(
    override val type: String,
) : ApiException(type)
