/*
 * Holds eight on/off flags for operational features, parsed from JSON by Moshi and copied into an
 * OperationalEntity by toEntity. Every flag defaults to false, so a key missing from the JSON
 * leaves that feature off instead of failing the parse.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import z20.OperationalEntity

@JsonClass(generateAdapter = true)
data class Operational(
    @Json(name = "international_payments")
    val isInternationalPayments: Boolean = false,

    @Json(name = "card_payments")
    val isCardPayments: Boolean = false,

    @Json(name = "local_payments")
    val isLocalPayments: Boolean = false,

    @Json(name = "pending_payments")
    val isPendingPayments: Boolean = false,

    @Json(name = "balance")
    val isBalance: Boolean = false,

    @Json(name = "statement")
    val isStatament: Boolean = false,

    @Json(name = "card_status")
    val isCardStatus: Boolean = false,

    @Json(name = "additional_account_creation")
    val isAdditionalAccountCreation: Boolean = false
) : EntityConvertible<OperationalEntity> {

    /**
     * Copies each flag one to one by name; no value is inverted or defaulted again here.
     */
    override fun toEntity() = OperationalEntity(
        isInternationalPayments = isInternationalPayments,
        isCardPayments = isCardPayments,
        isLocalPayments = isLocalPayments,
        isPendingPayments = isPendingPayments,
        isBalance = isBalance,
        isStatament = isStatament,
        isCardStatus = isCardStatus,
        isAdditionalAccountCreation = isAdditionalAccountCreation
    )
}
