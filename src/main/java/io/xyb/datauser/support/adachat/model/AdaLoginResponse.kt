/*
 * Models a login reply with a required JSON secret field, and toEntity copies that secret into an
 * AdaLoginEntity.
 */
package io.xyb.datauser.support.adachat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.AdaLoginEntity

@JsonClass(generateAdapter = true)
data class AdaLoginResponse(@Json(name = "secret") val secret: String) :
    BaseResponse<AdaLoginEntity>() {

    override fun toEntity(): AdaLoginEntity {
        return AdaLoginEntity(secret)
    }
}
