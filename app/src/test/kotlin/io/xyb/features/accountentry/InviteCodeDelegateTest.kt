/*
 * Builds InviteCodeDelegate through AccountEntryModule from real use cases, preferences and a
 * referral API on a Retrofit client, all against a BankBackend started for each test. delegate()
 * creates a fresh session, preferences and client on every call. A test therefore stores what it
 * needs in preferences first and builds the delegate afterwards. One test follows a deep-link code
 * from preferences through registration and then clears it with an empty code. The other reads
 * rejection reasons out of Result.Failure.
 */
package io.xyb.features.accountentry

import android.content.Context
import backend.BankBackend
import citizenshipentity.CitizenshipEntity
import ea0.GetReferralOnboardingCodesEnabledUseCase
import io.xyb.features.accountentry.di.AccountEntryModule
import io.xyb.features.accountentry.signup.InviteCodeDelegate
import io.xyb.features.accountentry.signup.InviteCodeDelegate.InviteCodeRejectReason
import io.xyb.features.invitefriends.di.InviteFriendsModule
import io.xyb.libraries.core.di.NetworkModule
import io.xyb.libraries.core.network.NetworkSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.Inquiry
import t20.Result
import u41.ReferrerPreferences
import u41.SystemPrefs
import z90.ClearInviteCodeUseCase
import z90.RegisterInviteCodeUseCase

/** Sign-up invite codes checked and registered against the backend stand-in, wired as the DI module wires them. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeDelegateTest {
    private val backend = BankBackend()
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The citizenship used by every check. The second test copies it with countryIso3 "USA" to get
     * a country that is not eligible.
     */
    private val ireland = CitizenshipEntity(1, "Ireland", "353", "IE", "IRL", true, true, true, false, true)

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    private fun delegate(): InviteCodeDelegate {
        val session = Inquiry(app)
        val api = InviteFriendsModule.referralApi(NetworkModule.retrofit(NetworkSettings(app), NetworkModule.okHttpClient(session), NetworkModule.moshi()))
        val prefs = SystemPrefs(app)
        val referrer = ReferrerPreferences(app)
        return AccountEntryModule.inviteCodeDelegate(
            GetReferralOnboardingCodesEnabledUseCase(api, session), RegisterInviteCodeUseCase(api, session),
            ClearInviteCodeUseCase(prefs, referrer), prefs, referrer,
        )
    }

    /**
     * The casts throw if the result is a success or holds a different exception, which fails the
     * test.
     */
    private fun reason(result: Result<*>) = ((result as Result.Failure).throwable as InviteCodeDelegate.InviteCodeRejectedException).reason

    @Test
    fun deepLinkCodeIsRegisteredWithItsBonusAndAnEmptyCodeForgetsIt() = runBlocking {
        // The deep link is written with setSync before the delegate is built, so getSafeInviteCode
        // finds its deep_link_sub1 value, USER1.
        SystemPrefs(app).readDeepLink().setSync("examplebank://signup?deep_link_sub1=USER1", true)
        val delegate = delegate()
        val code = delegate.getSafeInviteCode()
        assertEquals("USER1", code)
        // A code equal to the one from the deep link counts as unchanged.
        assertFalse(delegate.isInviteCodeChangedFromDeepLink("USER1"))
        val bonus = (delegate.processInviteCode(code!!, ireland) as Result.Success).value
        // Registering returns the referral details, and USER1 is expected to carry a first bonus
        // of 20.
        assertEquals(20, bonus?.referralDetails?.firstBonus)

        // A pending referrer check is stored before the empty code is processed.
        ReferrerPreferences(app).checkPending().store(true)
        // An empty code succeeds with null and forgets the stored code, so getSafeInviteCode then
        // returns null.
        assertEquals(Result.Success(null), delegate.processInviteCode("", ireland))
        assertNull(delegate.getSafeInviteCode())
    }

    @Test
    fun codesAreRefusedByCountryEligibilityAndValidity() = runBlocking {
        val delegate = delegate()
        // USER1 is refused as NotEligible for a USA citizenship, and FRIEND9 is refused as
        // NotValid for Ireland.
        assertEquals(InviteCodeRejectReason.NotEligible, reason(delegate.processInviteCode("USER1", ireland.copy(countryIso3 = "USA"))))
        assertEquals(InviteCodeRejectReason.NotValid, reason(delegate.processInviteCode("FRIEND9", ireland)))
    }
}
