/*
 * Wraps the close response's optional data and maps it to an Inquiry; toEntity throws
 * IllegalArgumentException when data is null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.Inquiry

@JsonClass(generateAdapter = true)
class BoostCloseResponse(
    @Json(name = "data")
    val data: BoostCloseData?
) : BaseResponse<Inquiry?>() {

    override fun toEntity(): Inquiry? {
        return requireNotNull(data).toEntity()
    }
}
