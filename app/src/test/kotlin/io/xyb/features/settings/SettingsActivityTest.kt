/*
 * Launches SettingsActivity with SettingsKey intents and reads its title after idling the main
 * looper. The tests cover a key opening its section, a new intent switching to another section,
 * the main list opening a section and back returning to the list, and recreation keeping the open
 * section.
 */
package io.xyb.features.settings

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import navigation.SettingsNavigation.SettingsKey
import navigation.SettingsNavigation.SettingsKey.SettingsSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings host opens the section its key names, and the main settings open each section and come back. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun title(activity: SettingsActivity): String {
        // Section changes are fragment transactions posted to the main looper, so it is drained
        // before tvTitle is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.requireViewById<TextView>(R.id.tvTitle).text.toString()
    }

    @Test
    fun keyOpensItsSectionAndANewIntentTheNextOne() {
        val controller = Robolectric.buildActivity(
            SettingsActivity::class.java, SettingsActivity.createIntent(app, SettingsKey(SettingsSection.SECURITY, isFromDeeplink = true))
        ).setup()
        // SECURITY opens the "Security and privacy" section, also when the key is marked as coming
        // from a deeplink.
        assertEquals("Security and privacy", title(controller.get()))

        // newIntent delivers the key to the same activity instance; the CLOSE_ACCOUNT section is
        // expected under the title "Account".
        controller.newIntent(SettingsActivity.createIntent(app, SettingsKey(SettingsSection.CLOSE_ACCOUNT)))
        assertEquals("Account", title(controller.get()))
    }

    @Test
    fun mainSettingsOpenASectionAndBackReturnsToTheList() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app, SettingsKey())).setup().get()
        assertEquals("Settings", title(activity))
        val sections = activity.requireViewById<LinearLayout>(R.id.llSections)
        // The default key shows the main list with five section buttons.
        assertEquals(5, sections.childCount)
        (0 until sections.childCount).map { sections.getChildAt(it) as Button }.first { it.text == "Notifications" }.performClick()
        assertEquals("Notifications", title(activity))

        // Back from a section returns to the list, and the activity keeps running.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Settings", title(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun recreatedHostShowsTheOpenSectionAgain() {
        val controller = Robolectric.buildActivity(
            SettingsActivity::class.java, SettingsActivity.createIntent(app, SettingsKey(SettingsSection.SECURITY))
        ).setup()
        // recreate replaces the instance, so the title is read through controller.get() on the new
        // one.
        controller.recreate()
        assertEquals("Security and privacy", title(controller.get()))
    }
}
