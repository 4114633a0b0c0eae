/*
 * Turns the credit line part of a JSON reply into a domain entity by converting its free-text
 * status strings into enum values.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.CreditLineAccountStatus
import domain.CreditLineApplicationStatus
import domain.CreditLineEntity

@JsonClass(generateAdapter = true)
data class CreditLineProduct(
    @Json(name = "status")
    val status: String?,
    @Json(name = "credit_line_id")
    val creditLineId: String?,
    @Json(name = "credit_line_status")
    val creditLineStatus: String?
) : EntityConvertible<CreditLineEntity> {

    override fun toEntity(): CreditLineEntity {
        val statusStr = status.orEmpty()
        val accountStatusStr = creditLineStatus.orEmpty()
        // Enum names are matched case-insensitively, so a lower-case reply still finds an
        // upper-case constant; a null or unmatched status yields UNKNOWN.
        val applicationStatus = CreditLineApplicationStatus.values().firstOrNull {
            it.name.equals(statusStr, ignoreCase = true)
        } ?: CreditLineApplicationStatus.UNKNOWN
        val accountStatus = CreditLineAccountStatus.values().firstOrNull {
            it.name.equals(accountStatusStr, ignoreCase = true)
        } ?: CreditLineAccountStatus.UNKNOWN
        // creditLineId passes through unchanged and may stay null.
        return CreditLineEntity(
            status = applicationStatus,
            creditLineId = creditLineId,
            creditLineStatus = accountStatus,
        )
    }
}
