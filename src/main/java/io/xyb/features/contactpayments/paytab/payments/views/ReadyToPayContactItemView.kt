/*
 * Renders one contact row in a payments list by filling the bound PaymentListItem with an avatar,
 * a title, a currency-prefixed description and an optional end icon. setContact drives all of it.
 * The title comes from the phone contact's name, a savings-account title or the display name. The
 * description is built from the contact's first account only. The showDescription flag is read
 * only inside setContact, so setHideDescription must be called before setContact to have any
 * effect. Clicks go through doOnDebouncedClick and long clicks through setOnLongClickListener, and
 * both are forwarded to a ClickListener.
 */
package io.xyb.features.contactpayments.paytab.payments.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import contactpaymentsbinding.ReadyToPayContactItemBinding

import h60.ContactEntity

import io.xyb.libraries.contacts.ContactAccountItemLegacy
import io.xyb.libraries.designsystem.extensions.font.CustomTypefaceSpan
import io.xyb.libraries.designsystem.lib.view.list.item.PaymentListItem

import java.util.Locale

import contactdomain.LegacyContactAccountEntity.ContactAccountType.SAVINGS
import contactdomain.LegacyContactAccountEntity.RoutingCodeType.ABA
import contactdomain.LegacyContactAccountEntity.RoutingCodeType.SORT_CODE

import clicks.doOnDebouncedClick
import viewutils.ColorResolver

import textutils.LinkTextFormatter

import typography.FontFace as FontWeight

import uiresources.ColorRes
import uiresources.DrawableIds
import uiresources.StringRes

import contactmodel.Contact
import contactmodel.ContactAccount
import io.xyb.libraries.contacts.ContactAccountItem

class ReadyToPayContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views are added as children of this
     * FrameLayout when it is constructed.
     */
    private val binding = ReadyToPayContactItemBinding.inflate(LayoutInflater.from(context), this, true)

    interface ClickListener {
        fun onClick()
        fun onLongClick()
    }

    /**
     * Starts true, and calling setHideDescription() with no argument sets it back to true, which
     * is what resetHideDescription relies on.
     */
    private var showDescription = true

    fun setAvatarDescription(description: String) {
        // The value is prefixed before use, so "42" becomes "contact_42".
        binding.paymentListItem.setAvatarContentDescription("contact_$description")
    }

    fun setContact(contact: Contact) {
        setupWithContact(contact)
    }

    fun setHideDescription(hide: Boolean = false) {
        this.showDescription = !hide
    }

    /**
     * A null listener still installs both handlers, and they then do nothing; the long click still
     * returns true, so the event counts as handled.
     */
    fun setListener(clickListener: ClickListener?) {
        doOnDebouncedClick { clickListener?.onClick() }
        setOnLongClickListener {
            clickListener?.onLongClick()
            return@setOnLongClickListener true
        }
    }

    fun setShowDivider(showDivider: Boolean) {
        binding.paymentListItem.setIndicatorVisible(showDivider)
    }

    private fun setupWithContact(contact: Contact) {
        binding.paymentListItem.run {
            // Using a fixed locale for upper-casing keeps the initials the same whatever the
            // device's default locale is; the business avatar is chosen only for type BUSINESS.
            setAvatar(
                LinkTextFormatter.getInitials(contact.name).uppercase(Locale.UK),
                contact.avatarColor,
                contact.phoneContact?.photoUri,
                isBusiness = contact.type == ContactEntity.ContactType.BUSINESS
            )
            // Title priority: the phone contact's full name first, then the getAccountTitle result
            // when the first account is SAVINGS, otherwise displayName.
            title = (
                if (contact.phoneContact?.fullName != null) {
                    contact.phoneContact?.fullName
                } else {
                    if (contact.accounts?.firstOrNull()?.accountType == SAVINGS) {
                        getAccountTitle(
                            contact,
                            contact.accounts?.firstOrNull()
                        )
                    } else {
                        contact.displayName
                    }
                }
            )

            // When showDescription is false, this method leaves the item's description untouched.
            if (showDescription) {
                setDescription(contact)
            }

            // Applied after the description step and whatever showDescription is, so inactive
            // contacts always get the inactive label.
            if (contact.isInactive) {
                descriptionNegative = context.getString(StringRes.inactive_label)
            }

            setIconEnd(if (contact.isInstant) DrawableIds.ic_quaritec_logo_blue_17_dp else null)
        }
    }

    /**
     * Only SAVINGS accounts in EUR or GBP get a dedicated title, and GBP is split on whether
     * linkedAccount is set. For example, SAVINGS in "GBP" with a linkedAccount gives
     * savings_title_gbp_linked. A null account or any other case falls back to displayName.
     */
    private fun getAccountTitle(
        contact: Contact,
        contactAccount: ContactAccount?
    ): String? {
        if (contactAccount != null) {
            return when {
                contactAccount.accountType == SAVINGS && contactAccount.currency == "EUR" -> context.getString(
                    StringRes.savings_title_eur
                )

                contactAccount.accountType == SAVINGS && contactAccount.currency == "GBP" && contact.linkedAccount == null -> context.getString(
                    StringRes.savings_title_gbp
                )

                contactAccount.accountType == SAVINGS && contactAccount.currency == "GBP" && contact.linkedAccount != null -> context.getString(
                    StringRes.savings_title_gbp_linked
                )

                else -> contact.displayName
            }
        }
        return contact.displayName
    }

    /**
     * Checks the first account only, in this order: a non-empty alias wins even for instant
     * contacts, then the instant label, then the account details. With no account at all,
     * contact.description is shown without a currency prefix.
     */
    private fun PaymentListItem.setDescription(contact: Contact) {
        val contactAccount = contact.accounts?.firstOrNull()
        when {
            // An empty alias fails this case and falls through to the instant and account-detail
            // cases.
            contactAccount?.alias != null && contactAccount.alias.isNullOrEmpty().not() ->
                setAliasDescription(
                    contactAccount.alias.orEmpty(), contactAccount.currency
                )

            contactAccount != null && contact.isInstant -> setInstantText(
                contactAccount.currency
            )

            contactAccount != null ->
                setAccountDescription(
                    contactAccount, contactAccount.currency
                )

            else -> description = contact.description
        }
    }

    private fun PaymentListItem.setInstantText(
        currency: String
    ) {
        val text = context.getString(StringRes.instant_label)
        val styledText = text.setStyle(FontWeight.MEDIUM)
        // The divider is always shown here because the instant label always follows the currency.
        setCurrencyText(
            currency, displayDivider = true
        )
        if (styledText.isEmpty()) return
        setDescriptionWarningStyled(styledText, ColorRes.textColorInstant)
    }

    private fun PaymentListItem.setAccountDescription(
        contactAccount: ContactAccount,
        currency: String
    ) {
        // Legacy accounts have their details built locally, ContactAccountItem supplies its own
        // details (null becomes ""), and any other ContactAccount gets no details.
        val details = when (contactAccount) {
            is ContactAccountItemLegacy -> {
                buildAccountDetails(contactAccount, currency)
            }

            is ContactAccountItem -> {
                contactAccount.details.orEmpty()
            }

            else -> ""
        }
        val styledText = details.setStyle(FontWeight.REGULAR)
        // The divider appears only when details follow, so an account without details shows just
        // "USD ".
        setCurrencyText(
            currency, displayDivider = styledText.isNotEmpty()
        )
        // On empty details the description stays as the bare currency text.
        if (styledText.isEmpty()) return
        setDescriptionWarningStyled(styledText, ColorRes.textColorDetails)
    }

    private fun PaymentListItem.setAliasDescription(
        alias: String,
        currency: String
    ) {
        val styledText = alias.setStyle(FontWeight.REGULAR)
        setCurrencyText(
            currency, displayDivider = true
        )
        if (styledText.isEmpty()) return
        setDescriptionWarningStyled(styledText, ColorRes.textColorDetails)
    }

    /**
     * USD looks for an ABA code and GBP for a sort code, checking primary before secondary. The
     * result is "code accountNumber", for example "123456 12345678". If no matching code is found,
     * the result is "" even when an account number exists. Other currencies show the account
     * number in groups of four.
     */
    private fun buildAccountDetails(
        contactAccount: ContactAccountItemLegacy,
        currency: String
    ): String {
        val sortCode = when {
            currency == "USD" && contactAccount.primaryCodeType == ABA -> contactAccount.primaryCode
            currency == "USD" && contactAccount.secondaryCodeType == ABA -> contactAccount.secondaryCode
            currency == "GBP" && contactAccount.primaryCodeType == SORT_CODE -> contactAccount.primaryCode
            currency == "GBP" && contactAccount.secondaryCodeType == SORT_CODE -> contactAccount.secondaryCode
            else -> null
        }
        return when {
            currency == "USD" || currency == "GBP" -> if (sortCode != null) "$sortCode ${contactAccount.accountNumber}" else ""

            else -> contactAccount.accountNumber?.formatIban().orEmpty()
        }
    }

    /**
     * Splits the string into groups of four separated by single spaces, so "ABCDEFGHIJ" becomes
     * "ABCD EFGH IJ" and an empty string stays empty.
     */
    private fun String.formatIban(): String {
        return buildString {
            // Starts empty so that no space comes before the first group.
            var sep = ""
            for (i in this@formatIban.indices step 4) {
                append(sep)
                append(
                    this@formatIban.substring(
                        i,
                        kotlin.math.min(i + 4, this@formatIban.length)
                    )
                ) // the last group may be shorter than 4.
                sep = " "
            }
        }
    }

    /**
     * Spans the whole text with the given weight; an empty string comes back without a span, and
     * callers check for that with isEmpty.
     */
    private fun String.setStyle(fontWeight: FontWeight): SpannableString {
        return SpannableString(this).apply {
            if (isNotEmpty()) {
                setSpan(
                    CustomTypefaceSpan(context, fontWeight),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Builds "EUR | " with a coloured pipe or "EUR " without one, and sets it through
     * setDescription before callers apply their styled text.
     */
    private fun PaymentListItem.setCurrencyText(currency: String, displayDivider: Boolean) {
        val textWithDividerIfAny =
            if (displayDivider) "$currency | ".addDividerTextIndicator() else "$currency "
        description = textWithDividerIfAny
    }

    private fun String.addDividerTextIndicator(): SpannableString {
        // Finds the first pipe, which is index 4 in "EUR | ", so only that one character is
        // coloured.
        val start = indexOf("|")
        return SpannableString(this).apply {
            if (this.isNotEmpty() && start != -1) {
                setSpan(
                    ForegroundColorSpan(
                        ColorResolver.resolveColor(context, ColorRes.textColorDivider)
                    ),
                    start,
                    start + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * Has an effect only on later setContact calls, because rows already set up are not redrawn.
     */
    fun resetHideDescription() {
        setHideDescription()
    }
}
