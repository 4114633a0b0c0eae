/*
 * Builds ReadyToPayContactItemView under the app theme and feeds it Contact objects from two
 * helpers. The helpers vary only the currency, account type, alias and the instant and inactive
 * flags. text reads a TextView by id and returns null when it is not visible, so each assertion
 * covers both content and visibility. One test checks the row text and that clicks are debounced
 * by time. The other checks the savings, instant and inactive labels and then reuses the same view
 * for another contact.
 */
package io.xyb.features.contactpayments.paytab

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import contactdomain.LegacyContactAccountEntity.ContactAccountType
import contactdomain.LegacyContactAccountEntity.RoutingCodeType
import contactmodel.Contact
import h60.ContactEntity
import io.xyb.R
import io.xyb.features.contactpayments.paytab.payments.views.ReadyToPayContactItemView
import io.xyb.libraries.contacts.ContactAccountItemLegacy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A contact row of the payments list: what it shows for a contact and the clicks it reports. */
@RunWith(RobolectricTestRunner::class)
class ReadyToPayContactItemViewTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    /**
     * Every account has number 12345678 and sort code 123456, and its type defaults to PERSONAL.
     */
    private fun account(currency: String, type: ContactAccountType? = ContactAccountType.PERSONAL, alias: String? = null) =
        ContactAccountItemLegacy(1, currency, "12345678", type, alias, null, "123456", RoutingCodeType.SORT_CODE, null, null)

    /**
     * The full name and the short name are fixed, and the given account is the only one in the
     * contact's list.
     */
    private fun contact(account: ContactAccountItemLegacy, instant: Boolean = false, inactive: Boolean = false) =
        Contact("Anna Berg", "Anna B.", null, ContactEntity.ContactType.PERSONAL, null, null, listOf(account), null, instant, inactive)

    /**
     * Returns null for a view that is not visible, so a hidden label can be told apart from an
     * empty one.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun showsNameAndAccountAndReportsDebouncedClicks() {
        val view = ReadyToPayContactItemView(context)
        var clicks = 0
        var longClicks = 0
        view.setListener(object : ReadyToPayContactItemView.ClickListener {
            override fun onClick() { clicks++ }
            override fun onLongClick() { longClicks++ }
        })
        view.setContact(contact(account("GBP")))
        assertEquals("Anna B.", view.text(R.id.tv_title))
        // The description line shows the currency and a separator, while the sort code and number
        // go in the warning line.
        assertEquals("GBP | ", view.text(R.id.tv_description))
        assertEquals("123456 12345678", view.text(R.id.tv_description_warning))

        // The second click, made at once, is dropped. After the clock moves on 1 s the third click
        // counts, giving 2 clicks, and the long click is counted on its own.
        view.performClick()
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        view.performLongClick()
        assertEquals(2, clicks)
        assertEquals(1, longClicks)
    }

    @Test
    fun savingsInstantAndInactiveContactsGetTheirLabels() {
        val view = ReadyToPayContactItemView(context)
        view.setContact(contact(account("EUR", ContactAccountType.SAVINGS), instant = true, inactive = true))
        // A savings account puts its currency in the title instead of the name. The instant and
        // inactive flags show their labels and the end icon.
        assertEquals("EUR savings account", view.text(R.id.tv_title))
        assertEquals("Instant", view.text(R.id.tv_description_warning))
        assertEquals("Inactive", view.text(R.id.tv_description_negative))
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.iv_icon_end).visibility)

        // After setHideDescription(true) the same view takes a personal account with an alias. Its
        // title is the short name again and the end icon is gone.
        view.setHideDescription(true)
        view.setContact(contact(account("EUR", alias = "Rent"), instant = false))
        assertEquals("Anna B.", view.text(R.id.tv_title))
        assertEquals("Instant", view.text(R.id.tv_description_warning))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.iv_icon_end).visibility)
    }
}
