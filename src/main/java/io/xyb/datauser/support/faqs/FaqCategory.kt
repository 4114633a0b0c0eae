/*
 * Holds one FAQ category as read from the API and converts it to the domain entity for callers.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

// FAQs API responses

@JsonClass(generateAdapter = true)
data class FaqCategory(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "position") val position: Int?,
) : EntityConvertible<faqentity.FaqCategory> {
    /**
     * Absent fields never reach the entity as null: strings become empty and position becomes 0.
     */
    override fun toEntity() = faqentity.FaqCategory(
        id = id ?: "",
        name = name ?: "",
        description = description ?: "",
        position = position ?: 0
    )
}
