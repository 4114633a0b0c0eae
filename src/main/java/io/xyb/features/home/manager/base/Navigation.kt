/*
 * Where a home-screen widget asks to go; the home fragment opens the matching screen, dialog or sheet.
 */
package io.xyb.features.home.manager.base

import deeplinks.DeepLink
import destinations.SettingsNavigation
import io.xyb.domainaccounts.jointaccount.eligibility.model.JointInviteErrorType
import io.xyb.libraries.accounts.jointaccount.JntConfirmInvitationModel

/**
 * Each subclass names one destination and carries only the data that screen needs. Objects carry
 * nothing, and data classes compare by value, so two requests for the same target are equal.
 * PersonalHomeViewModel sends ContactAccountDetails, ContactRequest, ContactOptions and
 * ExternalLink through PersonalHomeWidgetComposite.navigate.
 */
sealed class Navigation {
    data class PaymentDetails(val paymentId: Long) : Navigation()
    object ScheduledPayments : Navigation()
    data class DateSelection(val itemId: String) : Navigation()
    data class OpenDeepLink(val deepLink: DeepLink) : Navigation()
    object CurrencyCalculator : Navigation()
    data class RequestReview(val requestId: Long) : Navigation()
    data class RequestDetails(val requestId: Long) : Navigation()
    data class ConfirmJointInvitation(val confirmation: JntConfirmInvitationModel) : Navigation()
    data class JointInviteError(val error: JointInviteErrorType) : Navigation()
    data class WidgetShortcut(val shortcutId: String) : Navigation()
    object AccountDetails : Navigation()
    object AddMoney : Navigation()
    object AccountActivation : Navigation()
    data class Insights(val insightId: String?) : Navigation()
    object BillSplits : Navigation()
    data class BillSplitDetail(val billSplitId: String) : Navigation()
    object CreateBillSplit : Navigation()
    /**
     * Wraps a SettingsNavigation key rather than naming a screen itself. HomeNavigationModule
     * binds intent creators for SettingsNavigation.AccountDetails and SettingsNavigation.Key.
     */
    data class Destination(val destination: SettingsNavigation) : Navigation()
    /**
     * accountNumberFrom may be null, so a selector can be asked for by currency alone.
     */
    data class CurrencySelector(val currencyFromCode: String, val accountNumberFrom: String?) : Navigation()
    data class Calculator(val currencyCode: String) : Navigation()
    data class ActionRequest(val actionRequestId: String) : Navigation()
    data class ExternalLink(val url: String) : Navigation()
    data class PayBillSplit(val billSplitId: String) : Navigation()
    /**
     * verificationError is nullable; its non-null values come from the VerificationError enum
     * below. PersonalHomeViewModel.Navigation.ConfirmationOfPayee declares its verificationError
     * with this same enum type, so both carry the same set of answers.
     */
    data class ConfirmationOfPayee(
        val uuid: String,
        val contactId: Long,
        val paymentId: String,
        val verificationError: VerificationError?,
    ) : Navigation()
    data class ContactConfirmation(val contactAccountId: Long) : Navigation()
    data class CurrencyInfo(val currencyCode: String) : Navigation()
    data class CurrencyAccountOptions(val currency: String) : Navigation()
    data class ContactRequest(val contactAccountId: Long) : Navigation()
    data class BlockedAccount(val blockTime: Long) : Navigation()
    data class ContactAccountDetails(val contactAccountId: Long) : Navigation()
    data class ContactOptions(val contactAccountId: Long) : Navigation()

    /** The payee check's answer when the name given does not match the account. */
    enum class VerificationError { NO_MATCH, CLOSE_MATCH, UNAVAILABLE }
}
