/*
 * What the sign-up screens are given: the invite-code rules over the referral API and the stored deep link.
 */
package io.xyb.features.accountentry.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ea0.GetReferralOnboardingCodesEnabledUseCase
import io.xyb.features.accountentry.signup.InviteCodeDelegate
import u41.ReferrerPreferences
import u41.SystemPrefs
import z90.ClearInviteCodeUseCase
import z90.RegisterInviteCodeUseCase

/**
 * Installed in the singleton component, so the delegate's dependencies come from app-wide
 * bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountEntryModule {
    /**
     * The method has no scope annotation, so each injection builds a new InviteCodeDelegate; the
     * arguments go in the constructor's order: the referral-codes flag, the register and clear use
     * cases, then the two preference stores.
     */
    @Provides
    internal fun inviteCodeDelegate(
        getReferralOnboardingCodesEnabledUseCase: GetReferralOnboardingCodesEnabledUseCase,
        registerInviteCodeUseCase: RegisterInviteCodeUseCase,
        clearInviteCodeUseCase: ClearInviteCodeUseCase,
        systemPrefs: SystemPrefs,
        referrerPreferences: ReferrerPreferences,
    ): InviteCodeDelegate = InviteCodeDelegate(
        getReferralOnboardingCodesEnabledUseCase,
        registerInviteCodeUseCase,
        clearInviteCodeUseCase,
        systemPrefs,
        referrerPreferences,
    )
}
