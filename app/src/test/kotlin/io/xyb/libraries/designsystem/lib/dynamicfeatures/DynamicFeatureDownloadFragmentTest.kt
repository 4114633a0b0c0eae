/*
 * Hosts DynamicFeatureDownloadFragment in a bare AppCompatActivity and checks its two outcomes.
 * Given arguments naming a module, it shows progress until the split-install manager lists that
 * module as installed. Given no arguments, it shows its error title and icon. Time is moved only
 * by stepping the main looper, so the install session and the progress animation advance without
 * real waiting.
 */
package io.xyb.libraries.designsystem.lib.dynamicfeatures

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import featuredelivery.BaseDownloadFragment
import io.xyb.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The on-demand module download screen, driven by the feature-delivery stand-in's install session. */
@RunWith(RobolectricTestRunner::class)
class DynamicFeatureDownloadFragmentTest {
    /**
     * A new, fully set-up activity per test instance, ready to take fragments in
     * android.R.id.content.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Steps the main looper's clock, so that the progress animations run frame by frame. */
    private fun advance(millis: Long) = repeat((millis / 10).toInt()) {
        // millis / 10 truncates, so advance(1505) runs 150 steps, or 1500 ms, and drops the
        // remainder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    private fun open(arguments: android.os.Bundle?): View {
        val fragment = DynamicFeatureDownloadFragment().apply { this.arguments = arguments }
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun showsTheDownloadProgressUntilTheModuleIsInstalled() {
        val view = open(BaseDownloadFragment.arguments("statements"))
        val progress = view.requireViewById<ProgressBar>(R.id.toolbar_center_progress)
        assertEquals(View.VISIBLE, progress.visibility)

        advance(1500)
        // After 1.5 s the bar is full, and the installed-modules check below confirms the session
        // completed.
        assertEquals(progress.max, progress.progress)
        assertTrue("statements" in SplitInstallManagerFactory.create(activity).installedModules)
        assertEquals(activity.getString(R.string.dynamic_feature_download_title),
            view.requireViewById<TextView>(R.id.download_title).text.toString())
    }

    @Test
    fun showsTheErrorWhenNoModuleIsNamed() {
        // Null arguments mean no module name at all, which is the error path.
        val view = open(null)
        advance(200)

        assertEquals(activity.getString(R.string.dynamic_feature_download_error_title),
            view.requireViewById<TextView>(R.id.download_title).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.download_icon).visibility)
    }
}
