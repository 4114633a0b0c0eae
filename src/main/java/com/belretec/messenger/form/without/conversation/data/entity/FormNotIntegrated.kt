/*
 * Another ApiException subtype, holding only the type string parsed from JSON.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.ApiException

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormNotIntegrated(
    override val type: String,
) : ApiException(type)
