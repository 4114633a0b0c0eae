/*
 * Holds the gift-card summary body with every field nullable, so parsing tolerates gaps.
 * Validation is left to toEntity, which builds a GiftCardInfo entity.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException

import base.BaseResponse

import entity.GiftCardInfo

@JsonClass(generateAdapter = true)
data class GetGiftCardInfoResponse(
    @Json(name = "giftCardsAvailable")
    val giftCardsAvailable: Boolean?,
    @Json(name = "brandsAvailable")
    val brandsAvailable: Int?,
    @Json(name = "maxCashbackPercentage")
    val maxCashbackPercentage: Double?,
    @Json(name = "paymentDayOfMonth")
    val paymentDayOfMonth: Int?,
) : BaseResponse<GiftCardInfo>() {
    override fun toEntity(): GiftCardInfo {
        // Any null among these three throws JsonDataException, so a response that parsed
        // successfully can still fail at conversion.
        if (brandsAvailable == null || maxCashbackPercentage == null || paymentDayOfMonth == null) {
            throw JsonDataException("Missing required gift card info items")
        }

        // A null giftCardsAvailable maps to false, the same as an explicit false. The check above
        // smart-casts the other three values to non-null.
        return GiftCardInfo(
            giftCardsAvailable = giftCardsAvailable == true,
            brandsAvailable = brandsAvailable,
            maxCashbackPercentage = maxCashbackPercentage,
            paymentDayOfMonth = paymentDayOfMonth,
        )
    }
}
