package z90

import entity.RegisterInviteCodeEntity
import io.xyb.datauser.referral.common.ReferralApi
import io.xyb.datauser.referral.invite.model.RegisterInviteCodeRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.Inquiry
import t20.Result

/** Registers a sign-up's invite code with the backend, for the applicant's country (ISO 3166 alpha-3). */
class RegisterInviteCodeUseCase @Inject constructor(
    private val api: ReferralApi,
    private val session: Inquiry,
) {
    data class Params(val inviteCode: String, val countryCode: String?)

    suspend fun execute(params: Params): Result<RegisterInviteCodeEntity> = withContext(Dispatchers.IO) {
        try {
            val request = RegisterInviteCodeRequest.create(params.inviteCode, session.accessToken.orEmpty(), params.countryCode)
            Result.Success(api.registerInviteCode(request).toEntity())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
