/*
 * Holds a deposit's allowance split as two optional amounts plus a required allowance, and
 * converts into an AllowanceSummaryEntity through EntityConvertible.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.databanking.pricing.common.model.AllowanceResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import entity.AllowanceSummaryEntity

@JsonClass(generateAdapter = true)
data class AllowanceSummary(
    @Json(name = "within_allowance")
    val withinAllowance: MonetaryAmount?,

    @Json(name = "outside_allowance")
    val outsideAllowance: MonetaryAmount?,

    @Json(name = "allowance")
    val allowance: AllowanceResponse
) : EntityConvertible<AllowanceSummaryEntity> {
    /**
     * Null amounts stay null in the entity, while allowance is non-null and so is always
     * converted.
     */
    override fun toEntity() = AllowanceSummaryEntity(
        withinAllowance?.toEntity(), outsideAllowance?.toEntity(), allowance.toEntity()
    )
}
