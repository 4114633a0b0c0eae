package z90

import javax.inject.Inject
import t20.Result
import u41.ReferrerPreferences
import u41.SystemPrefs

/** Forgets the invite code a deep link brought, and that a referrer is pending. */
class ClearInviteCodeUseCase @Inject constructor(
    private val systemPrefs: SystemPrefs,
    private val referrerPreferences: ReferrerPreferences,
) {
    fun execute(): Result<Unit> {
        systemPrefs.readDeepLink().setSync(null, true)
        referrerPreferences.checkPending().store(false)
        return Result.Success(Unit)
    }
}
