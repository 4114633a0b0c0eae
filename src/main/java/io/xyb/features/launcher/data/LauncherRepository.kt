/*
 * What the launcher asks the backend before the first screen: a maintenance window in force, and the support-chat
 * set-up of the app's configuration.
 */
package io.xyb.features.launcher.data

import android.content.Context
import customersupport.DixaConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import io.xyb.datasession.configuration.remote.ConfigurationApi
import io.xyb.datasession.session.UnsafeExternalApi
import io.xyb.features.launcher.models.MaintenanceModel
import io.xyb.libraries.core.network.NetworkSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class LauncherRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val unsafeExternalApi: UnsafeExternalApi,
    private val configurationApi: ConfigurationApi,
    private val settings: NetworkSettings,
) {
    private val prefs = context.getSharedPreferences("launcher", Context.MODE_PRIVATE)

    /** The announced window when [now] falls inside it, else null. */
    suspend fun activeMaintenance(now: Long): MaintenanceModel? {
        val maintenance = unsafeExternalApi.getMaintenance(settings.url("app/maintenance.json"))
        val start = maintenance.start?.time ?: return null
        val end = maintenance.end?.time
        if (now < start || (end != null && now >= end)) return null
        return MaintenanceModel(start, end, maintenance.enabledServices.orEmpty())
    }

    /** The support chat's set-up when the configuration turns the messenger on. */
    suspend fun supportChat(): DixaConfig? = try {
        val configuration = withContext(Dispatchers.IO) { configurationApi.getConfiguration().execute().body() }?.configuration
        val apiKey = configuration?.dixaMessengerApiKey
        if (configuration?.isDixaMessengerEnabled == true && apiKey != null) DixaConfig(apiKey, ENVIRONMENT) else null
    } catch (e: Exception) {
        null
    }

    fun saveDeviceUuid(deviceUuid: String) {
        prefs.edit().putString(KEY_DEVICE_UUID, deviceUuid).apply()
    }

    private companion object {
        const val KEY_DEVICE_UUID = "device_uuid"
        const val ENVIRONMENT = "production"
    }
}
