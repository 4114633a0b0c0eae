/*
 * Holds one server-reported field violation and turns it into a FieldViolationEntity by resolving
 * the field name to a ContactField and converting the parameterised message.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.model.ParameterisedMessage
import domain.ContactField
import domain.FieldViolationEntity

@JsonClass(generateAdapter = true)
data class FieldViolation(
    @Json(name = "field") val field: String,
    @Json(name = "violation") val violation: ParameterisedMessage
): BaseResponse<FieldViolationEntity>() {
    override fun toEntity(): FieldViolationEntity {
        // The match ignores case, so "first_name" resolves to FIRST_NAME; any name with no
        // matching constant also falls back to FIRST_NAME.
        val contactField = ContactField.values().find { it.name.equals(field, ignoreCase = true) } ?: ContactField.FIRST_NAME
        return FieldViolationEntity(field = contactField, violation = violation.toEntity())
    }
}
