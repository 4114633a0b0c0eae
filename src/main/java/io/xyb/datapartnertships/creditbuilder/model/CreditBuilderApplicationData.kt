/*
 * Holds one credit builder application as read from JSON, where only id is required and every
 * other field may be missing or null, and maps it onto CreditBuilderApplicationEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import entities.CreditBuilderApplicationEntity

@JsonClass(generateAdapter = true)
data class CreditBuilderApplicationData(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "quaritec_reference") val quaritecReference: String?,
    @Json(name = "monthly_repayment_amount") val monthlyRepaymentAmount: MonetaryAmount?,
    @Json(name = "first_repayment_date") val firstRepaymentDate: Date?,
    @Json(name = "term_length") val termLength: Int?,
    @Json(name = "apr") val apr: String?,
    @Json(name = "status") val status: CreditBuilderApplicationEntity.ApplicationStatus?,
    @Json(name = "loan") val loan: CreditBuilderLoan?,
    @Json(name = "payment_day_of_month") val paymentDayOfMonth: Int?
) : EntityConvertible<CreditBuilderApplicationEntity> {

    /**
     * Nested values are converted with their own toEntity only when present, so a null
     * monthlyRepaymentAmount or loan stays null in the entity. All other fields are copied
     * unchanged.
     */
    override fun toEntity(): CreditBuilderApplicationEntity = CreditBuilderApplicationEntity(
        id = id,
        createdAt = createdAt,
        quaritecReference = quaritecReference,
        status = status,
        monthlyRepaymentAmount = monthlyRepaymentAmount?.toEntity(),
        firstRepaymentDate = firstRepaymentDate,
        termLength = termLength,
        apr = apr,
        loan = loan?.toEntity(),
        paymentDayOfMonth = paymentDayOfMonth
    )
}
