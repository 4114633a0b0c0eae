/*
 * Holds one FAQ search hit from the API, with its section, title, body, snippet and label names,
 * and converts it to the domain search-result entity.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class FaqSearchResult(
    @Json(name = "id") val id: String?,
    @Json(name = "section_id") val sectionId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "snippet") val snippet: String?,
    @Json(name = "label_names") val labels: List<String>?,
) : EntityConvertible<faqentity.FaqSearchResultEntity> {
    /**
     * Missing strings become empty and a missing label list becomes an empty list.
     */
    override fun toEntity() = faqentity.FaqSearchResultEntity(
        id = id ?: "",
        sectionId = sectionId ?: "",
        title = title ?: "",
        body = body ?: "",
        snippet = snippet ?: "",
        labels = labels ?: emptyList()
    )
}
