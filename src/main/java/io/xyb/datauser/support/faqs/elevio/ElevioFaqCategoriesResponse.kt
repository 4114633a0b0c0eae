/*
 * Holds the decoded category list and extends BaseResponse, which supplies the message and status
 * fields. toEntity maps each ElevioFaqCategory into a FaqCategory inside a FaqCategoryList.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import faq.FaqCategory
import faq.FaqCategoryList
import base.BaseResponse
import es.EntityConvertible

// Response holding the list of FAQ categories
@JsonClass(generateAdapter = true)
data class ElevioFaqCategoriesResponse(
    @Json(name = "categoryList")
    val categories: List<ElevioFaqCategory>
) : BaseResponse<FaqCategoryList>() {
    @JsonClass(generateAdapter = true)
    data class ElevioFaqCategory(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String
    ) : EntityConvertible<FaqCategory> {
        override fun toEntity() = run {
            FaqCategory(
                id = id,
                title = title
            )
        }
    }

    /**
     * The first two arguments are always 1 whatever the size, and an empty "categoryList" gives an
     * empty FaqCategoryList.
     */
    override fun toEntity() = run {
        FaqCategoryList(
            1,
            1,
            categories.map {
                it.toEntity()
            }
        )
    }
}
