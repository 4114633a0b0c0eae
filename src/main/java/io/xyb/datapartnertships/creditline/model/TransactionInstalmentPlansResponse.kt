/*
 * Maps the instalment-plans JSON reply into domain entities. Moshi parses the nested Data,
 * Transaction, Plan and Instalment classes. toEntity on the response then walks that tree, and
 * each nested class converts itself through its own toEntity. Monetary amounts are converted
 * through MonetaryAmount.toEntity. Only the outer data field may be null in JSON; everything
 * beneath it is declared non-null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import entities.InstalmentPlanEntity
import entities.TransactionEntity
import entities.TransactionInstalmentPlansEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class TransactionInstalmentPlansResponse(
    @Json(name = "data") val data: Data?
): BaseResponse<TransactionInstalmentPlansEntity>() {
    override fun toEntity(): TransactionInstalmentPlansEntity {
        // A reply whose data is absent or null fails here with IllegalArgumentException rather
        // than producing an empty entity.
        val data = data ?: throw IllegalArgumentException("Required value was null.")
        // map keeps the plan order from the JSON; an empty plans array yields an entity with no
        // plans.
        return TransactionInstalmentPlansEntity(
            transaction = data.transaction.toEntity(),
            expectedRemainingLimit = data.expectedRemainingLimit.toEntity(),
            plans = data.plans.map { it.toEntity() }
        )
    }
    /**
     * Payload under the data key; all three fields are non-null, so a generated adapter rejects a
     * payload missing any of them.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "transaction" ) val transaction: Transaction,
        @Json(name = "expected_remaining_limit") val expectedRemainingLimit: MonetaryAmount,
        @Json(name = "plans" ) val plans: List<Plan>,
    )

    /**
     * One repayment option; instalmentsCount is copied as given, not derived from the size of
     * instalments, and aprPercentage passes through as an unchanged Float.
     */
    @JsonClass(generateAdapter = true)
    data class Plan(
        @Json(name = "instalments_count"        ) val instalmentsCount        : Int,
        @Json(name = "interest"                 ) val interest                : MonetaryAmount,
        @Json(name = "split_amount"             ) val splitAmount             : MonetaryAmount,
        @Json(name = "first_total_repayment"    ) val firstTotalRepayment     : Instalment,
        @Json(name = "apr_percentage"           ) val aprPercentage           : Float,
        @Json(name = "instalments"              ) val instalments             : List<Instalment>
    ) : EntityConvertible<InstalmentPlanEntity> {
        override fun toEntity(): InstalmentPlanEntity {
            return InstalmentPlanEntity(
                instalmentsCount = instalmentsCount,
                interest = interest.toEntity(),
                splitAmount = splitAmount.toEntity(),
                firstTotalRepayment = firstTotalRepayment.toEntity(),
                aprPercentage = aprPercentage,
                instalments = instalments.map { it.toEntity() }
            )
        }

        /**
         * A dated amount, used both for each scheduled instalment and for firstTotalRepayment.
         */
        @JsonClass(generateAdapter = true)
        data class Instalment(
            @Json(name = "date" ) val date: Date,
            @Json(name = "value") val value: MonetaryAmount
        ) : EntityConvertible<InstalmentPlanEntity.Instalment> {
            /**
             * Arguments are positional, with date first and then the converted value, so they must
             * match the order of InstalmentPlanEntity.Instalment's constructor.
             */
            override fun toEntity(): InstalmentPlanEntity.Instalment {
                return InstalmentPlanEntity.Instalment(date, value.toEntity())
            }
        }
    }

    /**
     * The transaction the plans apply to, with id matching the numeric transaction_id sent in the
     * request type.
     */
    @JsonClass(generateAdapter = true)
    data class Transaction(
        @Json(name = "id"         ) val id        : Long,
        @Json(name = "title"      ) val title     : String,
        @Json(name = "total"      ) val total     : MonetaryAmount,
        @Json(name = "created_at" ) val createdAt : Date
    ) : EntityConvertible<TransactionEntity> {
        /**
         * Converted positionally, so the argument order must match TransactionEntity's
         * constructor: id, title, total, createdAt.
         */
        override fun toEntity(): TransactionEntity {
            return TransactionEntity(id, title, total.toEntity(), createdAt)
        }
    }
}
