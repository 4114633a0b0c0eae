/*
 * Moshi-mapped description of a backend request that a notification can trigger: endpoint, request
 * type, body, headers and query parameters, all optional, converted field by field into
 * BackendActionEntity.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.BackendActionEntity

@JsonClass(generateAdapter = true)
data class BackendAction(
    @Json(name = "endpoint") val endpoint: String?,
    @Json(name = "request_type") val requestType: String?,
    @Json(name = "request_body") val requestBody: Map<String, String>?,
    @Json(name = "headers") val header: Map<String, String>?,
    @Json(name = "query_params") val queryParams: Map<String, String>?
) : EntityConvertible<BackendActionEntity> {
    /**
     * Fields are handed to the entity in order with no validation, so null or empty maps arrive
     * there as they are.
     */
    override fun toEntity(): BackendActionEntity {
        return BackendActionEntity(
            this.endpoint,
            this.requestType,
            this.requestBody,
            this.header,
            this.queryParams
        )
    }
}
