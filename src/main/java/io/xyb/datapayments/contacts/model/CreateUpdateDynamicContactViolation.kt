/*
 * A JSON violation with a required key and an optional localized message. toEntity turns it into a
 * DynamicContactViolationEntity and uses an empty string when the message is null.
 */
package io.xyb.datapayments.contacts.model

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import violationentity.DynamicContactViolationEntity

@JsonClass(generateAdapter = true)
data class CreateUpdateDynamicContactViolation(
    @Json(name = "key") val key: String,
    @Json(name = "localized_message") val localizedMessage: String?
) : EntityConvertible<DynamicContactViolationEntity> {
    override fun toEntity(): DynamicContactViolationEntity =
            DynamicContactViolationEntity(key, localizedMessage ?: "")
}
