/*
 * Holds three balance strings read from JSON, any of which may be null, and toEntity copies them
 * unchanged into a JointAccountFundsEntity.
 */
package io.xyb.dataccounts.jointaccount.common.model

import entity.JointAccountFundsEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class JointAccountFunds(
	@Json(name = "account_balance") val accountBalance: String?,
	@Json(name = "available_balance") val availableBalance: String?,
	@Json(name = "reserved_balance") val reservedBalance: String?
): EntityConvertible<JointAccountFundsEntity> {
	override fun toEntity(): JointAccountFundsEntity {
		// Nulls pass straight through, and the balances are never parsed as numbers.
		return JointAccountFundsEntity(accountBalance, availableBalance, reservedBalance)
	}
}
