/*
 * A maintenance window the backend announced, shown by the maintenance screen.
 */
package io.xyb.features.launcher.models

import java.io.Serializable

data class MaintenanceModel(
    val start: Long?,
    val end: Long?,
    val enabledServices: List<String>,
) : Serializable
