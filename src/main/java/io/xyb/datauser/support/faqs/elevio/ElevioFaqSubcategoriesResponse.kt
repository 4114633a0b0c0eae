/*
 * Models a category response holding subcategories and flattens it into section entities, one per
 * subcategory, each tagged with the parent category's id.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import ra0.FaqSectionEntity
import ra0.FaqSectionsEntity

@JsonClass(generateAdapter = true)
data class ElevioFaqSubcategoriesResponse(
    @Json(name = "category") val category: ElevioFaqCategory,
) : EntityConvertible<FaqSectionsEntity> {
  /**
   * An empty subCategories list yields an empty sections list. The trailing "" and null fill
   * the remaining constructor parameters by position.
   */
  override fun toEntity(): FaqSectionsEntity = FaqSectionsEntity(
      sections = category.subCategories.map { subCategory ->
        FaqSectionEntity(
            id = subCategory.id,
            categoryId = category.id,
            name = subCategory.title,
            "",
            null,
        )
      })

  data class ElevioFaqCategory(
    @Json(name = "id") val id: String,
    @Json(name = "subCategories") val subCategories: List<ElevioSubCategoryEntity>,
  )

  data class ElevioSubCategoryEntity(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "articles") val articles: ElevioFaqArticleResults,
  )
}
