/*
 * Models a reply whose required userIdentifierToken JSON field is held as token, and toEntity
 * wraps that token in an InitDixaEntity.
 */
package io.xyb.datauser.support.customersupport.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.InitDixaEntity

@JsonClass(generateAdapter = true)
data class InitDixaResponse(@Json(name = "userIdentifierToken") val token: String) :
    BaseResponse<InitDixaEntity>() {

    override fun toEntity(): InitDixaEntity {
        return InitDixaEntity(token)
    }
}
