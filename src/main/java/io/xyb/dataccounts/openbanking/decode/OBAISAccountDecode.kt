/*
 * Models the account-access consent returned by decoding and converts it into an AisAccountInfo
 * entity. The conversion turns nullable wire strings into enum values or defaults. It converts the
 * nested tpp and accounts through their own toEntity methods.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.dataccounts.openbanking.aisaccount.common.OBAISAccount
import io.xyb.dataccounts.openbanking.common.model.Tpp

import account.AccountPermission

import java.util.Date

import consent.AccountAccessStatus
import consent.AisAccountInfo
import consent.CustomerResidency

/**
 * 同意授权解析接口解析返回的内容
 */
@JsonClass(generateAdapter = true)
data class OBAISAccountDecode(
        @Json(name = "quaritec_reference")
        val quaritecReference: String?,
        @Json(name = "session_id")
        val sessionId: String?,
        @Json(name = "re_authorization_date")
        val reAuthorizationDate: Date?,

        @Json(name = "tpp")
        val tpp: Tpp?,
        /**
         * 账户访问权限状态
         */
        @Json(name = "account_access_status")
        val accountAccessStatus: String?,

        /**
         *  居住地 不一定有数据
         */
        @Json(name = "customer_residency")
        val customerResidency: String?,

        @Json(name = "accounts")
        val accounts: List<OBAISAccount>?,

        @Json(name = "permissions")
        val permissions: List<String>?
) : EntityConvertible<AisAccountInfo> {
    /**
     * Status and residency strings are matched to enum names ignoring case, and a missing or
     * unmatched value gives null rather than a fallback constant. Permissions are matched against
     * AccountPermission keys instead, so an unrecognised string becomes UNKNOWN while a null list
     * stays null. A null accounts list becomes empty, and a null sessionId becomes an empty
     * string.
     */
    override fun toEntity(): AisAccountInfo {
        val accessStatus = accountAccessStatus ?: ""
        val residency = customerResidency ?: ""
        return AisAccountInfo(
                quaritecReference = quaritecReference,
                sessionId = sessionId ?: "",
                reAuthorizationDate = reAuthorizationDate,
                tpp = tpp?.toEntity(),
                accountAccessStatus = AccountAccessStatus.values().firstOrNull { it.name.equals(accessStatus, true) },
                customerResidency = CustomerResidency.values().firstOrNull { it.name.equals(residency, true) },
                accounts = accounts.orEmpty().map { it.toEntity() },
                permissions =  permissions?.map { permission: String ->
                    AccountPermission.all().firstOrNull { it.key.equals(permission, true)} ?: AccountPermission.UNKNOWN
                }
        )
    }
}
