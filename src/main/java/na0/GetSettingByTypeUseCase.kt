/*
 * Runs the settings call on the IO dispatcher. A missing body becomes a Failure carrying the HTTP
 * code, a body that reports failure passes on its exception, and any thrown exception is wrapped
 * as a Failure. Otherwise the result is the first returned setting whose type equals the requested
 * one.
 */
package na0

import io.xyb.datauser.settings.model.GetSettingsRequest
import io.xyb.datauser.settings.remote.SettingsApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.SettingEntity
import settings.SettingType
import t20.Result

/** Reads one customer setting from the backend; Success(null) when the backend has none of that type. */
class GetSettingByTypeUseCase @Inject constructor(private val api: SettingsApi) {

    data class Request(val settingType: SettingType)

    suspend fun execute(request: Request): Result<SettingEntity?> = withContext(Dispatchers.IO) {
        try {
            val response = api.getSettings(GetSettingsRequest(request.settingType)).execute()
            val body = response.body()
            when {
                // Retrofit leaves the body null on a non-2xx reply. For example, a 500 gives a
                // Failure with the message "HTTP 500".
                body == null -> Result.Failure(IllegalStateException("HTTP ${response.code()}"))
                !body.isSuccess() -> Result.Failure(body.exception)
                else -> Result.Success(body.toEntity().settings?.firstOrNull { it.settingType == request.settingType })
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
