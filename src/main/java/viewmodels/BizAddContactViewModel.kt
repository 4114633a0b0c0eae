/*
 * Drives the business add-contact form: a person (first and last name) or a business (full name), e-mail, phone
 * and citizenship. A field's error shows once it loses focus or Next is pressed; Next is on while the names and
 * e-mail are filled in, and adds the contact on the backend, then opens it.
 */
package viewmodels

import android.content.Context
import android.util.Patterns
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import citizenship.CitizenshipEntity
import contacts.ContactNameField
import io.xyb.R
import io.xyb.dataccounts.bizaccounts.bizinvoices.BizInvoicesApi
import io.xyb.dataccounts.bizaccounts.contact.CreateContactRequest
import io.xyb.features.contactpayments.views.PillItem
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import session.Inquiry

/**
 * Form state lives in values, shownErrors and isBusiness, and every error and enabled flow below
 * is recomputed from them, so typing in a field or switching the pill re-emits all of those flows.
 */
class BizAddContactViewModel @Inject constructor(
    private val api: BizInvoicesApi,
    private val session: Inquiry,
) : ViewModel() {

    /**
     * Sent through a buffered channel, so an event sent while no screen collects is held until one
     * does.
     */
    sealed class Navigation {
        object Back : Navigation()
        data class OpenContact(val contactId: Long) : Navigation()
    }

    /**
     * One-off UI actions read from viewEffectFlow; receiveAsFlow hands each effect to a single
     * collector only.
     */
    sealed class ViewEffect {
        object ClearFocus : ViewEffect()
        data class ShowInfo(val info: String) : ViewEffect()
        data class ShowInquiry(val title: String, val message: String?) : ViewEffect()
        data class SetFieldError(val field: ContactNameField, val error: String?) : ViewEffect()
    }

    /** A message from the app's strings. */
    class Message(@StringRes private val res: Int) {
        fun resolve(context: Context): String = context.getString(res)
    }

    private enum class Field { EMAIL, FIRST_NAME, LAST_NAME, FULL_NAME, PHONE }

    /**
     * Every field starts as an empty string, so getValue in value() finds each key; change swaps
     * in a new map, which makes the StateFlow emit.
     */
    private val values = MutableStateFlow(Field.values().associateWith { "" })
    /**
     * Fields whose errors may show: a field joins on losing focus, and all of them join on Next;
     * none ever leave, so an error stays visible once shown.
     */
    private val shownErrors = MutableStateFlow(emptySet<Field>())
    private val isBusiness = MutableStateFlow(true)
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val effectChannel = Channel<ViewEffect>(Channel.BUFFERED)
    private val _isNextLoading = MutableStateFlow(false)
    private val _searchQueryState = MutableStateFlow("")

    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val viewEffectFlow: Flow<ViewEffect> = effectChannel.receiveAsFlow()
    val isNextLoading: StateFlow<Boolean> = _isNextLoading
    val searchQueryState: StateFlow<String> = _searchQueryState
    val isFullNameVisible: Flow<Boolean> = isBusiness
    val showFirstAndLastName: Flow<Boolean> = isBusiness.map { !it }
    /**
     * Each pill's click sets isBusiness, which re-emits this list with the selection swapped and
     * switches which name fields show.
     */
    val pillItems: Flow<List<PillItem>> = isBusiness.map { business ->
        listOf(PillItem("Business", business) { isBusiness.value = true }, PillItem("Person", !business) { isBusiness.value = false })
    }
    /**
     * Built from every ISO country code, named in the default locale and filtered
     * case-insensitively; in English, "ger" keeps Algeria, Germany, Niger and Nigeria, and an
     * empty query keeps every country.
     */
    val citizenshipItems: Flow<List<CitizenshipEntity>> = _searchQueryState.map { query ->
        Locale.getISOCountries().map { code -> CitizenshipEntity(R.drawable.ic_country_16dp, Locale("", code).displayCountry, code) }
            .filter { it.title.contains(query, ignoreCase = true) }
            .sortedBy { it.title }
    }
    /**
     * Checks only that the required fields are not blank, not their format: "Acme" and "x" turn
     * Next on, and onNextClicked then shows the e-mail error.
     */
    val nextEnabledFlow: Flow<Boolean?> = combine(values, isBusiness) { _, _ -> required().all { value(it).isNotBlank() } }
    val emailErrorFlow = errorFlow(Field.EMAIL)
    val firstNameErrorFlow = errorFlow(Field.FIRST_NAME)
    val lastNameErrorFlow = errorFlow(Field.LAST_NAME)
    val fullNameErrorFlow = errorFlow(Field.FULL_NAME)
    val phoneErrorFlow = errorFlow(Field.PHONE)

    /**
     * values and isBusiness are combined only to re-trigger; error() reads their current StateFlow
     * values itself.
     */
    private fun errorFlow(field: Field): Flow<Message?> =
        combine(values, shownErrors, isBusiness) { _, shown, _ -> if (field in shown) error(field) else null }

    /**
     * Trimmed, so a value of only spaces counts as blank, and surrounding spaces do not fail the
     * patterns.
     */
    private fun value(field: Field) = values.value.getValue(field).trim()

    /**
     * E-mail is always required; the business mode adds the full name, and the person mode adds
     * the first and last names.
     */
    private fun required() = listOf(Field.EMAIL) +
        if (isBusiness.value) listOf(Field.FULL_NAME) else listOf(Field.FIRST_NAME, Field.LAST_NAME)

    /** Why the field's value is refused, or null. The phone is optional. */
    private fun error(field: Field): Message? {
        val value = value(field)
        return when (field) {
            // An empty e-mail fails here, so the e-mail error shows even for a field that was left
            // empty.
            Field.EMAIL -> Message(R.string.biz_contact_email_error).takeUnless { Patterns.EMAIL_ADDRESS.matcher(value).matches() }
            // An empty phone passes; otherwise "+44 20 7946" passes, because after the plus it has
            // 10 digits and spaces, inside 6 to 15.
            Field.PHONE -> Message(R.string.biz_contact_phone_error).takeUnless { value.isEmpty() || PHONE.matches(value) }
            else -> Message(R.string.biz_contact_name_error).takeIf { field in required() && !NAME.matches(value) }
        }
    }

    private fun change(field: Field, value: String) {
        values.value = values.value + (field to value)
    }

    private fun focus(field: Field, hasFocus: Boolean) {
        // Gaining focus does nothing, so focusing a field again does not hide its error.
        if (!hasFocus) shownErrors.value = shownErrors.value + field
    }

    fun onEmailChanged(value: String) = change(Field.EMAIL, value)
    fun onFirstNameChanged(value: String) = change(Field.FIRST_NAME, value)
    fun onLastNameChanged(value: String) = change(Field.LAST_NAME, value)
    fun onFullNameChanged(value: String) = change(Field.FULL_NAME, value)
    fun onPhoneChanged(value: String) = change(Field.PHONE, value)
    fun onEmailFocusChanged(hasFocus: Boolean) = focus(Field.EMAIL, hasFocus)
    fun onFirstNameFocusChanged(hasFocus: Boolean) = focus(Field.FIRST_NAME, hasFocus)
    fun onLastNameFocusChanged(hasFocus: Boolean) = focus(Field.LAST_NAME, hasFocus)
    fun onFullNameFocusChanged(hasFocus: Boolean) = focus(Field.FULL_NAME, hasFocus)
    fun onPhoneFocusChanged(hasFocus: Boolean) = focus(Field.PHONE, hasFocus)

    fun onCitizenshipTextChanged(query: String) {
        _searchQueryState.value = query
    }

    fun onBackClicked() {
        navigationChannel.trySend(Navigation.Back)
    }

    fun onNextClicked() {
        // Marks every field as shown, so all invalid fields show their errors at once, including
        // the ones never focused.
        shownErrors.value = Field.values().toSet()
        // The phone is checked even though it is optional, because error() lets an empty phone
        // through.
        if ((required() + Field.PHONE).any { error(it) != null }) return
        // A person's name is joined with one space, so "Ada" and "Lovelace" become "Ada Lovelace".
        val name = if (isBusiness.value) value(Field.FULL_NAME) else "${value(Field.FIRST_NAME)} ${value(Field.LAST_NAME)}"
        viewModelScope.launch {
            effectChannel.send(ViewEffect.ClearFocus)
            _isNextLoading.value = true
            try {
                val request = CreateContactRequest(name, value(Field.EMAIL)).apply { quaritecReference = session.username }
                val contact = api.createContact(request).data
                // A reply without a contact id throws here, and the catch below turns that into
                // the failure inquiry.
                navigationChannel.send(Navigation.OpenContact(checkNotNull(contact?.id) { "No contact in the reply" }))
            } catch (e: Exception) {
                effectChannel.send(ViewEffect.ShowInquiry("The contact was not added", e.message))
            } finally {
                // Runs on success and on failure, so the loading state never stays on.
                _isNextLoading.value = false
            }
        }
    }

    private companion object {
        /**
         * Starts with a letter, followed by letters, spaces, dots, apostrophes, ampersands or
         * hyphens: "O'Brien & Co." matches, while "3M" does not.
         */
        val NAME = Regex("\\p{L}[\\p{L} .'&-]*")
        /**
         * An optional plus, then 6 to 15 digits or spaces; the whole value must match.
         */
        val PHONE = Regex("\\+?[0-9 ]{6,15}")
    }
}
