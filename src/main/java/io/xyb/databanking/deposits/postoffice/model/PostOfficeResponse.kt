/*
 * Wraps the post office status string from the response and maps it to a domain status.
 */
package io.xyb.databanking.deposits.postoffice.model

import postofficedomain.PostOfficeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class PostOfficeResponse(
        @Json(name = "postoffice")
        val poStatus: String
) : BaseResponse<PostOfficeEntity>() {

    /**
     * Enum names are matched ignoring case, and any string that matches no name becomes UNKNOWN
     * instead of failing.
     */
    override fun toEntity() = PostOfficeEntity(
            status = PostOfficeEntity.Status.values().find { it.name.equals(poStatus, true) }
                    ?: PostOfficeEntity.Status.UNKNOWN
    )
}
