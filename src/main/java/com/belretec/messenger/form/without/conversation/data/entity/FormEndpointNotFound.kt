/*
 * An ApiException subtype that holds only a type string and has a Moshi-generated adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import api.ApiException
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormEndpointNotFound(override val type: String) : ApiException(type)
