/*
 * Holds a credit builder product as received in JSON and turns it into its entity form.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import t50.CreditBuilderProductEntity
import t50.CreditBuilderStatus

@JsonClass(generateAdapter = true)
data class CreditBuilderProduct(
    @Json(name = "status") val status: String?,
    @Json(name = "credit_builder_id") val creditBuilderId: String?
): EntityConvertible<CreditBuilderProductEntity> {
    /**
     * Status matches an enum constant name ignoring case, and a null or unrecognised status
     * becomes UNKNOWN rather than failing.
     */
    override fun toEntity() = CreditBuilderProductEntity(
        status = CreditBuilderStatus.values().firstOrNull { it.name.equals(status.orEmpty(), true) }
            ?: CreditBuilderStatus.UNKNOWN,
        creditBuilderId = creditBuilderId
    )
}
