/*
 * Holds the nullable data payload of a collection response and turns it into a TccCollectionEntity
 * by converting its fee, subscription and selected target account.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.TccCollectionEntity
import base.BaseResponse

/**
 * TCC收款响应
 */
@JsonClass(generateAdapter = true)
data class TccCollectionResponse(
    @Json(name = "data") val data: TccCollectionData?
) : BaseResponse<TccCollectionEntity>() {
    override fun toEntity(): TccCollectionEntity {
        // A null data or a null fee throws IllegalArgumentException. A missing subscription or
        // target account simply stays null.
        return TccCollectionEntity(
            fee = data?.fee?.toEntity() ?: throw IllegalArgumentException("Required value was null."),
            subscription = data?.subscription?.toEntity(),
            selectedAccount = data?.selectedTargetAccount?.toEntity()
        )
    }
}
