/*
 * Asks the referral API, with the session's access token, which invite codes sign-up accepts, and
 * returns the answer as a Result.
 */
package ea0

import io.xyb.datauser.referral.common.ReferralApi
import io.xyb.datauser.referral.program.model.ReferralOnboardingCodesRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import referralentity.ReferralOnboardingCodes
import session.Inquiry
import t20.Result

/** Whether sign-up takes any invite code, else the codes it takes. */
class GetReferralOnboardingCodesEnabledUseCase @Inject constructor(
    private val api: ReferralApi,
    private val session: Inquiry,
) {
    /**
     * Runs on the IO dispatcher; a missing access token is sent as an empty string.
     */
    suspend fun execute(): Result<ReferralOnboardingCodes> = withContext(Dispatchers.IO) {
        try {
            Result.Success(api.getCodesEnabled(ReferralOnboardingCodesRequest(session.accessToken.orEmpty())).toEntity())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
