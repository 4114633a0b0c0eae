/*
 * Carries the close call's status string and maps it to an Inquiry entity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.Inquiry

@JsonClass(generateAdapter = true)
data class BoostCloseData(
    @Json(name = "status")
    val status: String?
) : EntityConvertible<Inquiry> {

    override fun toEntity(): Inquiry {
        return Inquiry(
            status = Inquiry.Status.values().firstOrNull {
                // The match ignores case, so "unknown" finds UNKNOWN; a null or unmatched status
                // falls through to UNKNOWN.
                it.name.equals(status ?: "", true)
            } ?: Inquiry.Status.UNKNOWN
        )
    }
}
