/*
 * Turns a sign-up invite code into a bonus result. For an empty code, processInviteCode clears a
 * pending referrer; otherwise it checks the code against the referral onboarding settings, then
 * registers it with the user's country code. Rejections are raised as InviteCodeRejectedException
 * carrying an InviteCodeRejectReason and are handed back as Result.Failure, not thrown. The stored
 * deep link's deep_link_sub1 parameter is the reference invite code for both getSafeInviteCode and
 * isInviteCodeChangedFromDeepLink.
 */
package io.xyb.features.accountentry.signup

import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import domain.BonusEligibility
import ea0.GetReferralOnboardingCodesEnabledUseCase
import p41.DeepLinkParser
import logging.AppLogger
import t11.AppDispatchers
import t20.Result
import u41.ReferrerPreferences
import u41.SystemPrefs
import citizenshipentity.CitizenshipEntity
import entity.BonusInformationEntity
import entity.RejectionReason
import entity.RegisterInviteCodeEntity
import z90.ClearInviteCodeUseCase
import z90.RegisterInviteCodeUseCase

internal class InviteCodeDelegate(
        private val getReferralOnboardingCodesEnabledUseCase: GetReferralOnboardingCodesEnabledUseCase,
        private val registerInviteCodeUseCase: RegisterInviteCodeUseCase,
        private val clearInviteCodeUseCase: ClearInviteCodeUseCase,
        private val systemPrefs: SystemPrefs,
        private val referrerPreferences: ReferrerPreferences,

        ) {

    /**
     * Returns Success(null) for an empty code, Success with bonus information or null after
     * registration, or a Failure holding either a use case error or an
     * InviteCodeRejectedException. Registration runs only after the availability check succeeds.
     */
    suspend fun processInviteCode(inviteCode: String, citizenship: CitizenshipEntity): Result<BonusInformationEntity?> {
        return if (inviteCode.isEmpty()) {
            // An empty invite code is valid; clear a pending referrer and ignore the outcome
                clearReferrerIfPending()

            // The value returned by clearReferrerIfPending is not inspected, so a failed clear
            // does not change this result.
            Result.Success(null)
        } else {
            // Check that the invite code is available, then register it
            when (val availability = checkInviteCodeAvailable(inviteCode)) {
                is Result.Success -> try {
                    registerInviteCode(inviteCode, citizenship)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.Failure(e)
                }

                is Result.Failure -> availability
            }
        }
    }

    suspend fun isInviteCodeChangedFromDeepLink(inviteCode: String): Boolean {
        // A null stored code never equals the given string, so this is true when the deep link has
        // no invite code.
        return getDeepLinkInviteCode() != inviteCode
    }

    /**
     * Returns the invite code from the deep link when referral onboarding codes are available,
     * otherwise null.
     */
    suspend fun getSafeInviteCode(): String? {
        // A failure to load the settings is logged and treated as having no code rather than
        // passed to the caller.
        val settings = when (val result = getReferralOnboardingCodesEnabledUseCase.execute()) {
            is Result.Success -> result.value
            is Result.Failure -> {
                AppLogger.e(result.throwable, "Referral onboarding codes not loaded")
                return null
            }
        }
        val existingDeepLinkInviteCode = getDeepLinkInviteCode()

        // A disabled feature and a missing or empty stored code both give null.
        return if (!settings.allEnabled || existingDeepLinkInviteCode.isNullOrEmpty()) null else existingDeepLinkInviteCode
    }

    /**
     * Reads the pending flag on the IO dispatcher. The stored invite code is cleared only when the
     * flag is true; otherwise the result is Success(Unit).
     */
    private suspend fun clearReferrerIfPending() = withContext(AppDispatchers.io()) {
        referrerPreferences.checkPending().fetch()
    }.takeIf {
        it
    }?.let {
        clearInviteCodeUseCase.execute()
    } ?: Result.Success(Unit)

    private suspend fun getDeepLinkInviteCode(): String? {
        // Parses the stored deep link and looks up its deep_link_sub1 parameter.
        return (systemPrefs.readDeepLink().load()
                .let { DeepLinkParser.parse(it) })
                .get("deep_link_sub1")
    }

    private suspend fun registerInviteCode(
        inviteCode: String,
        citizenship: CitizenshipEntity,
    ): Result<BonusInformationEntity?> {
        val result = registerInviteCodeUseCase.execute(RegisterInviteCodeUseCase.Params(
                inviteCode = inviteCode,
                countryCode = citizenship.countryIso3,
        ))
        return when (result) {
            is Result.Success -> try {
                mapRegisterResult(result.value)
            } catch (e: Throwable) {
                Result.Failure(e)
            }

            is Result.Failure -> result
        }
    }

    private fun mapRegisterResult(result: RegisterInviteCodeEntity): Result<BonusInformationEntity?> = try {
        // A null isRegistered counts as not registered.
        val isRegistered = result.isValidCode == true
        val eligibility = result.bonusInformation.referralDetails.bonusEligibility
        val error = result.rejectionReason

        // Only a registered, eligible code yields bonus information, and a registered code with
        // UNKNOWN eligibility yields null. Every other case throws, and the outer catch turns that
        // into Result.Failure. For example, isRegistered false with CODE_USED_TOO_MANY_TIMES gives
        // Failure(InviteCodeRejectedException(UsedTooManyTimes)), while isRegistered false with
        // any other error falls to NotValid.
        val bonusInformation = when {
            isRegistered && eligibility == BonusEligibility.IS_ELIGIBLE -> result.bonusInformation
            isRegistered && eligibility == BonusEligibility.NOT_ELIGIBLE -> {
                throw InviteCodeRejectedException(InviteCodeRejectReason.NotEligible)
            }

            isRegistered && eligibility == BonusEligibility.UNKNOWN -> null

            !isRegistered && error == RejectionReason.CODE_EXPIRED -> {
                throw InviteCodeRejectedException(InviteCodeRejectReason.Expired)
            }

            !isRegistered && error == RejectionReason.CODE_USED_TOO_MANY_TIMES -> {
                throw InviteCodeRejectedException(InviteCodeRejectReason.UsedTooManyTimes)
            }

            else -> throw InviteCodeRejectedException(InviteCodeRejectReason.NotValid)
        }
        Result.Success(bonusInformation)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    private suspend fun checkInviteCodeAvailable(inviteCode: String): Result<Unit> {
        return when (val result = getReferralOnboardingCodesEnabledUseCase.execute()) {
            is Result.Success -> try {
                val settings = result.value
                try {
                    // Rejects only when all three conditions hold: the feature is unavailable, the
                    // code list is non-empty and the code is not in it. With isAvailable false and
                    // codes [A], code B is rejected and A passes; with isAvailable false and an
                    // empty list, every code passes.
                    if (!settings.allEnabled && !settings.whitelistedCodes.contains(inviteCode) && settings.whitelistedCodes.isNotEmpty()) {
                        throw InviteCodeRejectedException(InviteCodeRejectReason.NotAvailable)
                    }
                    Result.Success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.Failure(e)
                }
            } catch (e: Throwable) {
                Result.Failure(e)
            }

            is Result.Failure -> result
        }
    }

    /**
     * Carries only a reason and no message, so callers branch on reason.
     */
    class InviteCodeRejectedException(val reason: InviteCodeRejectReason) : RuntimeException()

    /**
     * NotAvailable comes from the availability check; the other reasons come from mapping the
     * registration result.
     */
    sealed interface InviteCodeRejectReason {
        data object NotAvailable : InviteCodeRejectReason
        data object NotEligible : InviteCodeRejectReason
        data object Expired : InviteCodeRejectReason
        data object UsedTooManyTimes : InviteCodeRejectReason
        data object NotValid : InviteCodeRejectReason
    }
}
