/*
 * Holds an account offered for a payment, as read from JSON, and converts it into an
 * AccountEntity. Required fields are non-null strings, a boolean and two monetary amounts. The
 * optional owner, type, name and reference fields may be absent. toEntity copies most values
 * directly and delegates the nested amounts, owners and reference to their own toEntity methods.
 */
package io.xyb.dataccounts.openbanking.pispayments.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.dataccounts.openbanking.common.model.AccountReference
import io.xyb.dataccounts.openbanking.common.model.JointAccountOwners
import io.xyb.datacommon.sharedmodels.MonetaryAmount

import domain.AisAccountEntity

import xy.AccountEntity

@JsonClass(generateAdapter = true)
data class OBPISAccount(

        @Json(name = "account_uuid")
        val accountUuid: String,

        @Json(name = "account_type")
        val accountType: String?,

        @Json(name = "account_name")
        val accountName: String?,

        @Json(name = "currency")
        val currency: String,

        @Json(name = "available_balance")
        val availableBalance: MonetaryAmount,

        @Json(name = "has_sufficient_balance")
        val hasSufficientBalance: Boolean,

        @Json(name = "remaining_balance")
        val remainingBalance: MonetaryAmount,

        @Json(name = "joint_account_owners")
        val jointAccountOwners: JointAccountOwners?,

        @Json(name = "business_name")
        val businessName: String?,

        @Json(name = "account_reference")
        val accountReference: AccountReference?

): EntityConvertible<AccountEntity> {

        override fun toEntity(): AccountEntity {
                // The type string is compared with each AccountType constant's name, ignoring
                // case, and the first match in declaration order is used. A null accountType
                // becomes an empty string, which no constant name equals, so the entity type is
                // null.
                return AccountEntity(
                        uuid = accountUuid,
                        // Unknown account types map to null
                        account_type = AisAccountEntity.AccountType.values()
                                .firstOrNull { it.name.equals(accountType ?: "", ignoreCase = true) },
                        account_name = accountName,
                        currency = currency,
                        balance = availableBalance.toEntity(),
                        has_sufficient_balance = hasSufficientBalance,
                        remaining_balance = remainingBalance.toEntity(),
                        joint_account_owners = jointAccountOwners?.toEntity(),
                        business_name = businessName,
                        account_reference = accountReference?.toEntity()
                )
        }
}
