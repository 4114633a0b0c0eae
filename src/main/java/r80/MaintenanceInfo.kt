package r80

import java.util.Date

/** A maintenance window and the services that stay enabled during it. */
data class MaintenanceInfo(
    val start: Date?,
    val end: Date?,
    val enabledServices: List<MaintenanceService>
)
