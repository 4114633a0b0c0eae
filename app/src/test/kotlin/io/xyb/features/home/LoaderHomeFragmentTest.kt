package io.xyb.features.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.xyb.features.home.loader.LoaderViewModel
import navigation.SettingsNavigation.Loader.LoaderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The home loader, opened in the home host at its graph destination with the state to show. */
@RunWith(RobolectricTestRunner::class)
class LoaderHomeFragmentTest {
    private fun openLoader(state: String): HomeActivity {
        // The passcode's waiting pulse and the biometric spin never end, and frames that move the clock on their own
        // would keep set-up's idle running for ever: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val args = LoaderViewModel.Builder().setCurrentState(state).build().toBundle()
        val activity = Robolectric.buildActivity(
            HomeActivity::class.java,
            HomeActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.loaderHomeFragment, args),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    private fun HomeActivity.visibility(id: Int) = requireViewById<View>(id).visibility

    @Test
    fun passcodeStateShowsThePasscodeAndTellsTheHost() {
        val activity = openLoader("PASSCODE")
        assertEquals(LoaderState.PASSCODE, activity.loaderState)
        assertEquals(View.VISIBLE, activity.visibility(R.id.pvFhl))
        assertEquals(View.GONE, activity.visibility(R.id.ivBiometricLoginLoading))
        assertEquals("Enter your passcode to continue", activity.requireViewById<TextView>(R.id.tv_passcode_text).text)
    }

    @Test
    fun fingerprintSpinsTheIconAndUnknownStatesFallBackToBlank() {
        val fingerprint = openLoader("FINGERPRINT")
        assertEquals(LoaderState.FINGERPRINT, fingerprint.loaderState)
        assertEquals(View.VISIBLE, fingerprint.visibility(R.id.ivBiometricLoginLoading))
        assertNotNull(fingerprint.requireViewById<View>(R.id.ivBiometricLoginLoading).animation)
        assertEquals(View.GONE, fingerprint.visibility(R.id.pvFhl))

        val blank = openLoader("SOMETHING_ELSE")
        assertEquals(LoaderState.BLANK, blank.loaderState)
        assertEquals(View.GONE, blank.visibility(R.id.ivBiometricLoginLoading))
        assertEquals(View.GONE, blank.visibility(R.id.pvFhl))
    }
}
