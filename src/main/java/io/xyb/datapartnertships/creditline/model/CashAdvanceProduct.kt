/*
 * Describes one cash advance product as received in JSON, where every field may be absent or null.
 * toEntity builds a CashAdvanceProductEntity from it, turns a null name into an empty string, and
 * resolves the two status strings to enum constants.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import j50.OpenBankingOnboardingStatus
import t50.CashAdvanceProductEntity
import t50.CashAdvanceProductStatusEntity

@JsonClass(generateAdapter = true)
data class CashAdvanceProduct(
    @Json(name = "options")
    val options: List<CashAdvanceOption>?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "max_credit_amount")
    val creditAmount: MonetaryAmount?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "onboarding_id")
    val onboardingId: String?,
    @Json(name = "open_banking_onboarding_status")
    val openBankingOnboardingStatus: String?
) : EntityConvertible<CashAdvanceProductEntity> {
    override fun toEntity(): CashAdvanceProductEntity =
        CashAdvanceProductEntity(
            options = options?.map { option -> option.toEntity() },
            name = name ?: "",
            creditAmount = creditAmount?.toEntity(),
            status = CashAdvanceProductStatusEntity.values().firstOrNull { productStatus ->
                productStatus.name.equals(status ?: "", ignoreCase = true)
            } ?: CashAdvanceProductStatusEntity.UNKNOWN,
            onboardingId = onboardingId,
            openBankingOnboardingStatus =
                OpenBankingOnboardingStatus.values().firstOrNull { obStatus ->
                    obStatus.name.equals(openBankingOnboardingStatus ?: "", ignoreCase = true)
                } ?: OpenBankingOnboardingStatus.UNKNOWN
        )
}
