/*
 * Holds one decoded payment record and converts it into a PaymentEntity, converting the nested fee
 * and repayment as well.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import creditdomain.PaymentEntity

@JsonClass(generateAdapter = true)
data class CreditBuilderPayment(
        @Json(name = "repayment_number") val repaymentNumber: String?,
        @Json(name = "fee") val fee: CreditBuilderFee?,
        @Json(name = "repayment") val repayment: CreditBuilderRepayment?
) : EntityConvertible<PaymentEntity> {
    /**
     * Safe calls keep a missing fee or repayment null instead of failing, and the arguments are
     * positional, so their order must match the entity constructor.
     */
    override fun toEntity() = PaymentEntity(
            repaymentNumber,
            fee?.toEntity(),
            repayment?.toEntity()
    )
}
