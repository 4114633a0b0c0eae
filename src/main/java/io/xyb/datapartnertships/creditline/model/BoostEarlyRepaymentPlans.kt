/*
 * One dated instalment of an early-repayment plan, read from the JSON keys date and value and
 * turned into an EarlyRepaymentPlanEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import t50.EarlyRepaymentPlanEntity

@JsonClass(generateAdapter = true)
data class BoostEarlyRepaymentPlans(

    @Json(name = "date")
    val date: Date,

    @Json(name = "value")
    val value: MonetaryAmount

): EntityConvertible<EarlyRepaymentPlanEntity> {

    /**
     * The date passes through as it is; only the amount needs its own conversion.
     */
    override fun toEntity(): EarlyRepaymentPlanEntity {
        return EarlyRepaymentPlanEntity(
            date = date,
            value = value.toEntity()
        )
    }

}
