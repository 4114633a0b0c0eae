/*
 * The amount a top-up started from another screen is for.
 */
package io.xyb.features.deposits.topup.instanttopup.model

import io.xyb.domainbanking.deposit.PreTopUpSourceType
import java.io.Serializable

data class PreInstantTopUpModel(
    val amount: Double?,
    val currency: String?,
    val sourceId: String?,
    val type: PreTopUpSourceType,
) : Serializable
