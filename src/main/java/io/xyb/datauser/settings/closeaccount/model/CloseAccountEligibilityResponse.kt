/*
 * Maps the eligibility payload, which is an action string and an optional account list, to the
 * AccountEligibility domain object through toEntity.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import closeaccount.AccountEligibility

@JsonClass(generateAdapter = true)
data class CloseAccountEligibilityResponse(
    @Json(name = "action") val action: String?,
    @Json(name = "accounts") val accounts: List<ClosureAccount>?
) : BaseResponse<AccountEligibility> () {

        override fun toEntity(): AccountEligibility {
            // On cherche le statut correspondant dans l'Enum (sans tenir compte de la casse)
            // Si l'action est null ou ne correspond à rien, on prend UNKNOWN
            val statusEnum = AccountEligibility.EligibilityStatus.values().find {
                // An enum name is never empty, so a null action always falls through to UNKNOWN.
                // An action of "unknown", in any case, also matches UNKNOWN.
                it.name.equals(action ?: "", ignoreCase = true)
            } ?: AccountEligibility.EligibilityStatus.UNKNOWN

            // Each ClosureAccount maps itself, and a null list becomes empty.
            val domainAccounts = accounts?.map { it.toEntity() } ?: emptyList()

            return AccountEligibility(
                status = statusEnum,
                accounts = domainAccounts
            )
        }
    }
