/*
 * Holds the status string from the consent-status endpoint and converts it to a DepositConsent by
 * matching ConsentStatus names case-insensitively; a null or unmatched string becomes UNKNOWN.
 */
package io.xyb.databanking.deposits.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.DepositConsent

@JsonClass(generateAdapter = true)
data class DepositConsentResponse(@Json(name = "consent_status") val consentStatus: String?) :
    BaseResponse<DepositConsent>() {

    override fun toEntity(): DepositConsent {
        return DepositConsent(
            DepositConsent.ConsentStatus.values().firstOrNull {
                it.name.equals(consentStatus, ignoreCase = true)
            } ?: DepositConsent.ConsentStatus.UNKNOWN
        )
    }
}
