/*
 * Holds the early-repayment figures read from JSON under snake_case keys and turns them into a
 * BoostEarlyRepaymentEntity, converting each amount and every plan through its own toEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import t50.BoostEarlyRepaymentEntity

@JsonClass(generateAdapter = true)
data class BoostEarlyRepaymentData(

    @Json(name = "maximum_amount")
    val maximumAmount: MonetaryAmount,

    @Json(name = "interest_saved")
    val interestSaved: MonetaryAmount,

    @Json(name = "instalments")
    val instalments: List<BoostEarlyRepaymentPlans>

): EntityConvertible<BoostEarlyRepaymentEntity> {

     /**
      * Builds a new entity on each call; instalments keep their order, and an empty list gives an
      * empty entity list.
      */
     override fun toEntity(): BoostEarlyRepaymentEntity {
        return BoostEarlyRepaymentEntity(
            maximumAmount = maximumAmount.toEntity(),
            interestSaved = interestSaved.toEntity(),
            instalments = instalments.map { it.toEntity() }
        )
    }

}
