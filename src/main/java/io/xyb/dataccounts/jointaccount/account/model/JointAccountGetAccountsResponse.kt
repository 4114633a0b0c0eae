/*
 * Response holding optional joint-account data, which toEntity turns into the domain
 * JointAccountsEntity.
 */
package io.xyb.dataccounts.jointaccount.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountDataResponse
import xx.JointAccountsEntity

@JsonClass(generateAdapter = true)
data class JointAccountGetAccountsResponse(
    @Json(name = "joint_accounts_data")
    val jointAccountData: JointAccountDataResponse?
) : BaseResponse<JointAccountsEntity>() {

    /**
     * A missing or null jointAccountData gives an entity whose jointAccountDataEntity is null,
     * instead of failing.
     */
    override fun toEntity(): JointAccountsEntity {
        return JointAccountsEntity(
            jointAccountDataEntity = jointAccountData?.toEntity()
        )
    }
}
