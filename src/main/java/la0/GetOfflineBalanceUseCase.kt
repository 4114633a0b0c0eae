/*
 * Runs the offline-balance call on the IO dispatcher and returns one of three outcomes: null when
 * the response has no body, Failure when the body reports failure or any exception is thrown, or
 * Success with the mapped entity.
 */
package la0

import io.xyb.datacommon.sharedmodels.Device
import io.xyb.datauser.settings.offlinebalance.model.OfflineBalanceRequest
import io.xyb.datauser.settings.offlinebalance.remote.OfflineBalanceApi
import ja0.OfflineBalanceEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t20.Result

/** Fetches the balance shown while logged out, for this device. */
class GetOfflineBalanceUseCase @Inject constructor(private val api: OfflineBalanceApi) {

    data class Request(val device: Device)

    suspend fun execute(request: Request): Result<OfflineBalanceEntity>? = withContext(Dispatchers.IO) {
        try {
            // Retrofit gives a null body for a non-2xx reply, so an HTTP error returns null rather
            // than a Failure.
            val body = api.getOfflineBalance(OfflineBalanceRequest(request.device)).execute().body() ?: return@withContext null
            if (body.isSuccess()) Result.Success(body.toEntity()) else Result.Failure(body.exception)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
