/*
 * Holds one account as parsed from a move-money JSON payload, with each property bound to its
 * snake_case key. It also converts itself into the AccountEntity used elsewhere.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import v60.AccountEntity
import v60.AccountType
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoveMoneyAccount(
        @Json(name = "account_name") val accountName: String,
        @Json(name = "quaritec_account_type") val accountType: String,
        @Json(name = "available_balance") val availableBalance: BigDecimal,
        @Json(name = "account_currency") val currency: String,
        @Json(name = "min_transaction_amount") val minTransactionAmount: BigDecimal,
        @Json(name = "max_transaction_amount") val maxTransactionAmount: BigDecimal,
        @Json(name = "uuid") val uuid: String,
        @Json(name = "account_owner") val accountOwner: String
) : EntityConvertible<AccountEntity> {
    /**
     * Finds the AccountType constant by comparing its name to accountType while ignoring case, so
     * an uppercase or lowercase spelling picks the same constant, and any unmatched string falls
     * back to UNKNOWN. The minimum and maximum transaction amounts are not carried into the
     * entity.
     */
    override fun toEntity(): AccountEntity =
            AccountEntity(accountOwner,
                    accountName,
                    AccountType.values().find { it.name.equals(this.accountType, true) }
                            ?: AccountType.UNKNOWN, currency, availableBalance, uuid)
}
