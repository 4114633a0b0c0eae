/*
 * The offers of the explore tab for the signed-in customer, read from the explore API (explore/{ref}/offers).
 */
package io.xyb.features.explore

import domain.ExploreOffersEntity
import io.xyb.datauser.explore.remote.ExploreApi
import javax.inject.Inject
import session.Inquiry
import t20.Result

class ExploreRepository @Inject constructor(private val api: ExploreApi, private val session: Inquiry) {

    /** The offer sections in [currency], or the failure of the call (an HTTP error or no connection). */
    suspend fun offers(currency: String): Result<ExploreOffersEntity> = try {
        val reference = checkNotNull(session.username) { "No signed-in customer" }
        Result.Success(api.getExploreOffers(reference, currency).toEntity())
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
