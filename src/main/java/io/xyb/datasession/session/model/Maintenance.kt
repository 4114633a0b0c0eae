/*
 * Holds a maintenance window read from JSON and turns it into a `MaintenanceInfo`, mapping
 * service-name strings onto `MaintenanceService` constants.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import r80.MaintenanceInfo
import r80.MaintenanceService
import java.util.Date

@JsonClass(generateAdapter = true)
data class Maintenance(
    @Json(name = "end") val end: Date?,
    @Json(name = "start") val start: Date?,
    @Json(name = "enabled_services") val enabledServices: List<String>?
) : EntityConvertible<MaintenanceInfo> {
    override fun toEntity() =
        MaintenanceInfo(
            start = start,
            end = end,
            enabledServices = enabledServices?.mapNotNull { apiService -> MaintenanceService.values().find { it.name == apiService } } ?: emptyList()
        )
}
