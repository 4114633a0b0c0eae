/*
 * Holds one payment request as read from JSON, mapping snake_case keys onto fields that may all be
 * null except amount and creditor account. It turns into a PisPaymentEntity through toEntity,
 * which also converts the nested tpp, amount, creditor account and account objects.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.dataccounts.openbanking.common.model.Tpp
import io.xyb.dataccounts.openbanking.pispayments.common.OBPISAccount
import io.xyb.dataccounts.openbanking.pispayments.common.OBPISCreditorAccount
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import consent.AccountAccessStatus
import consent.CustomerResidency
import payment.PisPaymentEntity

@JsonClass(generateAdapter = true)
data class OBPISPaymentDecode(
        @Json(name="quaritec_reference")
        val quaritecReference: String?,
        @Json(name="session_id")
        val sessionId: String?,
        @Json(name="tpp")
        val tpp: Tpp?,
        @Json(name="account_access_status")
        val accountAccessStatus: String?,
        @Json(name="customer_residency")
        val customerResidency: String?,

        @Json(name="amount")
        val amount: MonetaryAmount,
        @Json(name="creditor_account")
        val creditorAccount: OBPISCreditorAccount,
        @Json(name="accounts")
        val accounts: List<OBPISAccount>?

) : EntityConvertible<PisPaymentEntity> {

    /**
     * A null session id becomes an empty string and null accounts become an empty list. Status and
     * residency text is matched to enum names ignoring case, so "abc" would pick an entry named
     * ABC. Null, or text that matches no name, leaves that field null.
     */
    override fun toEntity(): PisPaymentEntity {
        return PisPaymentEntity(
                quaritecReference = quaritecReference,
                sessionId = sessionId ?: "",
                tpp = tpp?.toEntity(),
                accountAccessStatus = (accountAccessStatus ?: "")
                        .run { AccountAccessStatus.values().find { it.name.equals(this, true) }  },
                customerResidency = (customerResidency ?: "")
                        .run { CustomerResidency.values().find { it.name.equals(this, true) }  },
                amount = amount.toEntity(),
                creditorAccount = creditorAccount.toEntity(),
                accounts = accounts?.map { it.toEntity() }?: emptyList()
        )
    }
}
