/*
 * Models the JSON payload for an accepted credit line offer, with optional nested credit builder
 * and credit line sections, and flattens it into an entity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.util.Date
import t50.CreditLineAcceptOfferEntity
import t50.CreditLineApplication

@JsonClass(generateAdapter = true)
data class CreditLineAcceptOfferData(
    @Json(name = "application_id") val applicationId: String,
    @Json(name = "credit_builder") val creditBuilder: CreditBuilder?,
    @Json(name = "credit_line") val creditLine: CreditLine?
): EntityConvertible<CreditLineAcceptOfferEntity> {
    /**
     * When the credit_builder section is present, its next_payment_date is non-null and so must be
     * supplied.
     */
    @JsonClass(generateAdapter = true)
    data class CreditBuilder(
        @Json(name = "next_payment_date") val nextPaymentDate: Date
    )

    @JsonClass(generateAdapter = true)
    data class CreditLine(
        @Json(name = "activation_date") val activationDate: Date?,
        @Json(name = "activate_on_payment_number") val activateOnPaymentNumber: Int?,
        @Json(name = "status") val status: CreditLineApplication.ApplicationStatus
    )

    /**
     * Each entity field reads through a safe call, so a missing nested section yields null fields.
     * applicationId is not carried into the entity.
     */
    override fun toEntity(): CreditLineAcceptOfferEntity = CreditLineAcceptOfferEntity(
        nextPaymentDate = creditBuilder?.nextPaymentDate,
        activationDate = creditLine?.activationDate,
        activateOnPaymentNumber = creditLine?.activateOnPaymentNumber,
        applicationStatus = creditLine?.status
    )
}
