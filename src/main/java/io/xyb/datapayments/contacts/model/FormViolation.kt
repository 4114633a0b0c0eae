/*
 * Holds a form-level violation made of a title and a description message, and converts both to
 * build a FormViolationEntity.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.model.ParameterisedMessage
import domain.FormViolationEntity

@JsonClass(generateAdapter = true)
data class FormViolation(
    @Json(name = "title") val title : ParameterisedMessage,
    @Json(name = "description") val description : ParameterisedMessage
) : BaseResponse<FormViolationEntity>() {
    override fun toEntity(): FormViolationEntity {
        return FormViolationEntity(title=title.toEntity(), description=description.toEntity())
    }
}
