/*
 * Holds the required collection fee and the optional subscription and selected target account, and
 * converts each into a TccCollectionEntity; optional parts that are null stay null rather than
 * being converted.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tccdomain.TccCollectionEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class TccCollectionData(
        @Json(name = "fee")
        val fee: TccFee,

        @Json(name = "subscription")
        val subscription: TccSubscription?,

        @Json(name = "selected_target_account")
        val selectedTargetAccount: TccSelectedTargetAccount?
) : BaseResponse<TccCollectionEntity>() {

    override fun toEntity() = TccCollectionEntity(
            fee = fee.toEntity(),
            subscription = subscription?.toEntity(),
            selectedTargetAccount = selectedTargetAccount?.toEntity()
    )
}
