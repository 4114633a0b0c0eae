/*
 * Drives the edit-contact screen: loads the contact and the account being edited, keeps Save enabled while the
 * form holds changed and complete details, and saves them to the backend. Fields the backend refuses get its
 * message under their input (names through ShowNameError); a failed call shows a message.
 */
package qj0

import accounts.AccountHeader
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import h60.ContactEntity
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import k60.NameField
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import l60.ContactsRepository
import oj0.AccountHeaderModel
import rj0.FieldsForm
import t20.Result
import zz0.ContactItem

/**
 * Built through Factory with the ids of the account and contact being edited. The ids are fixed
 * for the view model's life, and the contact is loaded once in init.
 */
class EditContactViewModel @AssistedInject constructor(
    @Assisted("accountId") private val accountId: Long,
    @Assisted("contactId") private val contactId: Long,
    private val repository: ContactsRepository,
) : ViewModel() {

    /**
     * One-off destinations for the screen, delivered through navigation.
     */
    sealed class Navigation {
        object ContactSaved : Navigation()
        object Close : Navigation()
        object OpenPayments : Navigation()
    }

    /**
     * One-off screen actions, delivered through viewEffect; ShowMessage may carry a null message
     * when an error has none.
     */
    sealed class ViewEffect {
        data class ShowMessage(val message: String?) : ViewEffect()
        object ClearFocus : ViewEffect()
        data class ShowNameError(val field: NameField, val value: String?) : ViewEffect()
        data class ShowConfirm(val title: String?, val message: String?) : ViewEffect()
    }

    @AssistedFactory
    interface Factory {
        fun create(@Assisted("accountId") accountId: Long, @Assisted("contactId") contactId: Long): EditContactViewModel
    }

    /**
     * Buffered channels hold events sent before the screen starts collecting. Through
     * receiveAsFlow, each event reaches only one collector and is not replayed.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val viewEffectChannel = Channel<ViewEffect>(Channel.BUFFERED)
    /**
     * Stays null until the contact loads; contact filters the null out, so its collectors only
     * ever see a loaded contact.
     */
    private val _contact = MutableStateFlow<ContactItem?>(null)
    private val _accountHeader = MutableStateFlow<AccountHeaderModel?>(null)
    private val _isSaveButtonEnabled = MutableStateFlow(false)
    private val _isLoading = MutableStateFlow(false)
    private val _isCopTipVisible = MutableStateFlow(false)
    /**
     * Set by attachFieldsForm; while it is null, onSaveClicked does nothing.
     */
    private var form: FieldsForm? = null
    private var formJob: Job? = null

    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val viewEffect: Flow<ViewEffect> = viewEffectChannel.receiveAsFlow()
    val contact: Flow<ContactItem> = _contact.filterNotNull()
    val accountHeader: StateFlow<AccountHeaderModel?> = _accountHeader
    val isSaveButtonEnabled: StateFlow<Boolean> = _isSaveButtonEnabled
    val isLoading: StateFlow<Boolean> = _isLoading
    val isCopTipVisible: StateFlow<Boolean> = _isCopTipVisible

    /**
     * On failure the error's message is shown and _contact stays null, so Save will return early.
     */
    init {
        viewModelScope.launch {
            when (val result = repository.getContactById(contactId)) {
                is Result.Success -> show(result.value)
                is Result.Failure -> viewEffectChannel.send(ViewEffect.ShowMessage(result.throwable.message))
            }
        }
    }

    /**
     * Builds the header rows. The name falls back to first and last name joined by a space, e.g.
     * "Ann" and a null last name give "Ann". The currency and bank rows appear only for a legacy
     * account item.
     */
    private fun show(entity: ContactEntity) {
        val item = ContactItem.from(entity, accountId)
        val account = item.account as? io.xyb.libraries.contacts.ContactAccountItemLegacy
        _accountHeader.value = AccountHeader(
            null,
            listOfNotNull(
                AccountHeader.AccountItem("Name", entity.fullName ?: listOfNotNull(entity.firstName, entity.lastName).joinToString(" ")),
                account?.let { AccountHeader.AccountItem("Currency", it.currency) },
                account?.details?.let { AccountHeader.AccountItem("Bank", it) },
            ),
        )
        // The payee check found the name differs from the account holder's: the tip offers to pay anyway.
        _isCopTipVisible.value = entity.copResult == ContactEntity.CopResult.CLOSE_MATCH ||
            entity.copResult == ContactEntity.CopResult.NO_MATCH
        // Set after the header and tip flags, so anything reacting to the contact finds them
        // already filled in.
        _contact.value = item
    }

    /** The form the screen shows for the contact's account; Save follows its changes. */
    fun attachFieldsForm(form: FieldsForm) {
        this.form = form
        // Stops the watcher of any earlier form, so only the latest form drives Save.
        formJob?.cancel()
        // Recomputed on every emission of the form's values: Save is on only while the form both
        // has changes and is complete.
        formJob = form.values.onEach { _isSaveButtonEnabled.value = form.hasChanges && form.isComplete }
            .launchIn(viewModelScope)
    }

    fun onBackClicked() {
        // trySend does not suspend, so it can run straight from a click handler.
        navigationChannel.trySend(Navigation.Close)
    }

    fun onCopTipClicked() {
        navigationChannel.trySend(Navigation.OpenPayments)
    }

    fun onSaveClicked() {
        // Returns early if no form is attached or the contact has not loaded.
        val form = form ?: return
        val account = _contact.value?.account ?: return
        viewModelScope.launch {
            viewEffectChannel.send(ViewEffect.ClearFocus)
            _isLoading.value = true
            // Sends the form's current values as coordinates and the account's currency as the
            // only dynamic currency; an alias is sent only for a legacy account item.
            val request = UpdateContactAccountRequest(
                id = contactId,
                alias = (account as? io.xyb.libraries.contacts.ContactAccountItemLegacy)?.alias,
                contactAccountId = account.id,
                coordinates = form.values.value,
                dynamicCurrencies = listOf(account.currency),
            )
            val result = repository.updateContactAccount(request)
            // Loading ends before the result is handled, so it clears on both success and failure.
            _isLoading.value = false
            when (result) {
                is Result.Failure -> viewEffectChannel.send(ViewEffect.ShowMessage(result.throwable.message))
                is Result.Success -> if (result.value.violations.isEmpty()) {
                    // No violations means the backend accepted the change.
                    navigationChannel.send(Navigation.ContactSaved)
                } else {
                    // Each violation is handled on its own: a key that matches a NameField name,
                    // ignoring case, goes to that name input, and any other key goes to the form.
                    result.value.violations.forEach { violation ->
                        val name = NameField.values().firstOrNull { it.name.equals(violation.key, ignoreCase = true) }
                        when {
                            name != null -> viewEffectChannel.send(ViewEffect.ShowNameError(name, violation.localizedMessage))
                            // When setError returns false, meaning the form did not take the
                            // violation, its message is shown instead.
                            !form.setError(violation.key, violation.localizedMessage) ->
                                viewEffectChannel.send(ViewEffect.ShowMessage(violation.localizedMessage))
                        }
                    }
                }
            }
        }
    }
}
