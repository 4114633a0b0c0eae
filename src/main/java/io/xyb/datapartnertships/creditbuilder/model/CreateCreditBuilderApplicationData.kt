/*
 * Holds a credit-builder application read from snake_case JSON and turns it into the
 * CreditBuilderApplication entity through toEntity. Only id is required. Every other field may be
 * absent or null and passes through unchanged, except the monetary amount, which is converted by
 * its own toEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import creditbuilderentity.CreditBuilderApplication

@JsonClass(generateAdapter = true)
data class CreateCreditBuilderApplicationData(
    @Json(name = "id")
    val id: String,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "quaritec_reference")
    val quaritecReference: String?,
    @Json(name = "monthly_repayment_amount")
    val monthlyRepaymentAmount: MonetaryAmount?,
    @Json(name = "first_repayment_date")
    val firstRepaymentDate: String?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "term_length")
    val termLength: String?,
    @Json(name = "apr")
    val apr: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "payment_day_of_month")
    val paymentDayOfMonth: Int?,
) : EntityConvertible<CreditBuilderApplication> {
    /**
     * Arguments are positional, so their order must match the entity constructor's parameter
     * order. A null monthlyRepaymentAmount stays null and is not converted.
     */
    override fun toEntity(): CreditBuilderApplication =
        CreditBuilderApplication(
            id,
            createdAt,
            quaritecReference,
            monthlyRepaymentAmount?.toEntity(),
            firstRepaymentDate,
            currency,
            termLength,
            apr,
            status,
            paymentDayOfMonth,
        )
}
