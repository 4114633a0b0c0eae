/*
 * Response holding a list of settings; toEntity converts each entry through Setting.toEntity into
 * one SettingsEntity.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import settings.SettingsEntity

@JsonClass(generateAdapter = true)
data class SettingsResponse(
        @Json(name = "settings")
        val settingsList: List<Setting>?
) : BaseResponse<SettingsEntity>() {
    override fun toEntity(): SettingsEntity {
        // A missing list stays null rather than becoming empty.
        return SettingsEntity(settingsList?.map {
            it.toEntity()
        })
    }
}
