/*
 * Holds the Configuration found under the JSON key configuration as a BaseResponse, and converts
 * to ConfigurationEntity by delegating to Configuration.toEntity().
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import z20.ConfigurationEntity

@JsonClass(generateAdapter = true)
data class ConfigurationWrapperResponse(
    @Json(name = "configuration")
    val configuration: Configuration
) : BaseResponse<ConfigurationEntity>() {

    override fun toEntity(): ConfigurationEntity {
        return configuration.toEntity()
    }
}
