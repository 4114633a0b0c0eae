/*
 * A transaction that may qualify for a boost, identified by a numeric id and carrying its date and
 * eligibility type. It is read from JSON and copied into a BoostEligibleTransaction entity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.util.Date
import t50.BoostEligibleTransaction
import t50.BoostEligibleTransaction.EligibilityType

@JsonClass(generateAdapter = true)
data class BoostEligibleTransactionData(

    @Json(name = "transaction_id")
    val transactionId: Long,

    @Json(name = "transaction_date")
    val transactionDate: Date,

    @Json(name = "eligibility")
    val eligibility: EligibilityType

): EntityConvertible<BoostEligibleTransaction> {

        /**
         * All three fields pass straight across to the entity with no conversion.
         */
        override fun toEntity(): BoostEligibleTransaction {
            return BoostEligibleTransaction(
                transactionId = transactionId,
                transactionDate = transactionDate,
                eligibility = eligibility
            )
        }
    }
