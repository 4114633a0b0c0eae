/*
 * Moshi-mapped FAQ article whose fields are all nullable, converted into an Article by toEntity.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import faq.Article

@JsonClass(generateAdapter = true)
data class FaqArticle(
    @Json(name = "id") val id: String?,
    @Json(name = "section_id") val sectionId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "label_names") val labels: List<String>?
): EntityConvertible<Article> {

    /**
     * Passes fields positionally in Article's constructor order and swaps null text for empty
     * strings and null labels for an empty list, so the entity never gets a null.
     */
    override fun toEntity(): Article {
        return Article(
            id ?: "",
            sectionId ?: "",
            title ?: "",
            body ?: "",
            labels ?: emptyList()
        )
    }
}
