/*
 * Carries a nullable url read from the JSON key "url" and turns it into a WebViewEntity holding
 * the same value, null included.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import notificationdomain.WebViewEntity

@JsonClass(generateAdapter = true)
data class WebView(
    @Json(name = "url")
    val url: String?
) : EntityConvertible<WebViewEntity> {
    override fun toEntity(): WebViewEntity {
        return WebViewEntity(url)
    }
}
