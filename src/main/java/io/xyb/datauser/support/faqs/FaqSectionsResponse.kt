/*
 * Wraps a response's FAQ section list and converts it to FaqSectionsEntity, mapping each section
 * through toEntity and turning a null list into an empty one.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import ra0.FaqSectionsEntity

@JsonClass(generateAdapter = true)
data class FaqSectionsResponse(
    @Json(name = "sections")
    val sections: List<FaqSection>?
) : BaseResponse<FaqSectionsEntity>() {
    override fun toEntity(): FaqSectionsEntity = FaqSectionsEntity(
        sections = sections?.map { it.toEntity() }.orEmpty()
    )
}
