/*
 * Records a failed validation for the form field named by fieldId, together with its reason, and
 * maps to JSON through Moshi.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.FailedValidation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InvalidFile(
    val fieldId: String,
    val reason: InvalidFileReason
) : FailedValidation() {
    public enum class InvalidFileReason {
        ;
        public var description: String? = null
            private set
    }
}
