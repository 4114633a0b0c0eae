/*
 * Holds one transaction's eligibility verdict read from JSON: a required numeric id, an optional
 * date and a required eligibility type. toEntity copies these three values, in that order, into a
 * BoostEligibleTransaction.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.BoostEligibleTransaction
import java.util.Date

@JsonClass(generateAdapter = true)
data class CreditLineTransactionEligibilityData(
    @Json(name = "transaction_id")
    val transactionId: Long,

    @Json(name = "transaction_date")
    val transactionDate: Date?,

    @Json(name = "eligibility")
    val eligibility: BoostEligibleTransaction.EligibilityType
) : EntityConvertible<BoostEligibleTransaction> {
    override fun toEntity(): BoostEligibleTransaction =
        BoostEligibleTransaction(transactionId, transactionDate, eligibility)
}
