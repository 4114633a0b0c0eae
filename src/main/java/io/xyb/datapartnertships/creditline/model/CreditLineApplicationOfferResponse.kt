/*
 * Moshi-generated adapters parse a credit offer JSON response, keyed by snake_case names, into
 * nested data classes, and `toEntity` calls then turn them top-down into an `OfferTerms` entity.
 * The outer response hands off to its `data` object. That object converts each offer only when it
 * is present, and each offer in turn converts its money fields and, for the credit line, its
 * credit builder dependency. Nullability in these classes carries straight through, so an absent
 * optional JSON field becomes null in the entity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import credit.CreditBuilderDependencyEntity
import credit.CreditBuilderOfferEntity
import credit.CreditDecision
import credit.CreditLineOfferEntity
import credit.OfferTerms
import java.util.Date

/**
 * With generated adapters, a missing or null value for a non-null property such as `data` makes
 * parsing throw instead of producing a partial object.
 */
@JsonClass(generateAdapter = true)
data class CreditLineApplicationOfferResponse(
        @Json(name = "data")
        val data: CreditLineApplicationOfferData
) : BaseResponse<OfferTerms>() {

    /**
     * Holds no conversion logic of its own; the whole result comes from `data`.
     */
    override fun toEntity(): OfferTerms = data.toEntity()

    @JsonClass(generateAdapter = true)
    data class CreditLineApplicationOfferData(
            @Json(name = "valid_until")
            val validUntil: String,
            @Json(name = "decision")
            val decision: CreditDecision,
            @Json(name = "credit_builder_offer")
            val creditBuilderOffer: CreditBuilderOffer?,
            @Json(name = "credit_line_offer")
            val creditLineOffer: CreditLineOffer?
    ) : EntityConvertible<OfferTerms> {

        // `validUntil` is passed on as the raw string, unparsed, and either offer, or both, may be
        // null in the resulting `OfferTerms`.
        override fun toEntity(): OfferTerms = OfferTerms(
                validUntil,
                decision,
                creditBuilderOffer?.toEntity(),
                creditLineOffer?.toEntity()
        )

        // Only `monthlyRepaymentAmount` may be absent; the fee and the minimum and maximum
        // repayment bounds are required by the adapter.
        @JsonClass(generateAdapter = true)
        data class CreditBuilderOffer(
                @Json(name = "term_length")
                val termLength: Int,
                @Json(name = "payment_day_of_month")
                val paymentDayOfMonth: Int,
                @Json(name = "monthly_repayment_amount")
                val monthlyRepaymentAmount: MonetaryAmount?,
                @Json(name = "monthly_fee")
                val monthlyFee: MonetaryAmount,
                @Json(name = "minimum_monthly_repayment_amount")
                val minimumMonthlyRepaymentAmount: MonetaryAmount,
                @Json(name = "maximum_monthly_repayment_amount")
                val maximumMonthlyRepaymentAmount: MonetaryAmount
        ) : EntityConvertible<CreditBuilderOfferEntity> {

            // The arguments are positional, so reordering this class's properties does not change
            // the mapping, but reordering these arguments does.
            override fun toEntity(): CreditBuilderOfferEntity {
                // The entity takes the monthly fee before the optional monthly repayment amount
                return CreditBuilderOfferEntity(
                        termLength,
                        paymentDayOfMonth,
                        monthlyFee.toEntity(),
                        monthlyRepaymentAmount?.toEntity(),
                        minimumMonthlyRepaymentAmount.toEntity(),
                        maximumMonthlyRepaymentAmount.toEntity()
                )
            }
        }

        // `apr` is read as a JSON number into a Double, and `creditLimit` may be absent while the
        // dependency is required.
        @JsonClass(generateAdapter = true)
        data class CreditLineOffer(
                @Json(name = "apr")
                val apr: Double,
                @Json(name = "payment_day_of_month")
                val paymentDayOfMonth: Int,
                @Json(name = "credit_limit")
                val creditLimit: MonetaryAmount?,
                @Json(name = "credit_builder_dependency")
                val creditBuilderDependency: CreditBuilderDependency
        ) : EntityConvertible<CreditLineOfferEntity> {

            /**
             * The dependency is always converted because it is non-null, while a null
             * `creditLimit` stays null.
             */
            override fun toEntity(): CreditLineOfferEntity = CreditLineOfferEntity(
                    apr,
                    paymentDayOfMonth,
                    creditLimit?.toEntity(),
                    creditBuilderDependency.toEntity()
            )

            /**
             * Parsing `expectedActivationDate` needs a Date adapter registered on the Moshi
             * instance, since Moshi has none built in.
             */
            @JsonClass(generateAdapter = true)
            data class CreditBuilderDependency(
                    @Json(name = "repayment_multiplier")
                    val repaymentMultiplier: Int?,
                    @Json(name = "activate_on_payment_number")
                    val activateOnPaymentNumber: Int,
                    @Json(name = "expected_activation_date")
                    val expectedActivationDate: Date
            ) : EntityConvertible<CreditBuilderDependencyEntity> {

                // Copies the three values unchanged, keeping a null `repaymentMultiplier` as null.
                override fun toEntity(): CreditBuilderDependencyEntity = CreditBuilderDependencyEntity(
                        repaymentMultiplier,
                        activateOnPaymentNumber,
                        expectedActivationDate
                )
            }
        }
    }
}
