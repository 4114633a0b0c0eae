/*
 * The customer's referral programme and invited friends from the backend.
 */
package io.xyb.features.invitefriends

import domain.Inquiry
import io.xyb.datauser.referral.common.ReferralApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import referral.ReferralProgramDetails2
import retrofit2.HttpException

/**
 * Every request names the customer by the session's username. Reading reference throws
 * IllegalStateException when no one is signed in.
 */
class ReferralRepository @Inject constructor(private val api: ReferralApi, private val session: session.Inquiry) {
    private val reference get() = checkNotNull(session.username) { "No signed-in customer" }

    suspend fun programDetails(): ReferralProgramDetails2 = withContext(Dispatchers.IO) {
        // execute() blocks, hence the IO dispatcher. A response without a body is thrown as an
        // HttpException built from it; otherwise the body is mapped with toEntity.
        val response = api.getReferralProgramDetails(reference, PROGRAM_VERSION).execute()
        (response.body() ?: throw HttpException(response)).toEntity()
    }

    suspend fun invitedFriends(): Inquiry = api.getInvitedFriends(reference).toEntity()

    private companion object {
        const val PROGRAM_VERSION = "2"
    }
}
