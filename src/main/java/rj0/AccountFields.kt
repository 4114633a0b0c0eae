/*
 * The account detail inputs of the edit-contact form, by currency: the contact's names, then the account's own
 * fields (number and bank code, or IBAN and BIC). Each input is keyed by the name the backend gives it in the
 * account's coordinates, so a refused field shows the backend's message under its own input.
 */
package rj0

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.xyb.libraries.contacts.ContactAccountItemLegacy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import zz0.ContactItem

/** One input: its coordinate key, its label and the value a contact fills it with. */
class FieldSpec(val key: String, val label: String, val value: (ContactItem, ContactAccountItemLegacy) -> String?)

class FieldsForm(private val specs: List<FieldSpec>) {
    private val inputs = LinkedHashMap<String, TextInputLayout>()
    private var initial = emptyMap<String, String>()
    private val _values = MutableStateFlow(emptyMap<String, String>())

    /** The current value of each shown input. */
    val values: StateFlow<Map<String, String>> = _values

    /** Whether the shown inputs differ from the contact's saved details. */
    val hasChanges: Boolean get() = _values.value != initial

    /** Whether every shown input holds something. */
    val isComplete: Boolean get() = _values.value.values.all { it.isNotBlank() }

    fun bind(container: ViewGroup) {
        container.removeAllViews()
        inputs.clear()
        specs.forEach { spec ->
            val layout = TextInputLayout(container.context).apply { hint = spec.label; tag = spec.key }
            val edit = TextInputEditText(layout.context)
            layout.addView(edit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            edit.doAfterTextChanged {
                layout.error = null
                update()
            }
            container.addView(layout)
            inputs[spec.key] = layout
        }
    }

    fun unbind() = inputs.clear()

    /** Fills the inputs from [contact]; a business shows its full name, a person the first and last name. */
    fun bindContact(contact: ContactItem) {
        val account = contact.account as? ContactAccountItemLegacy ?: return
        specs.forEach { spec ->
            val layout = inputs[spec.key] ?: return@forEach
            val hidden = spec.key == FULL_NAME && !contact.isBusiness ||
                spec.key in listOf(FIRST_NAME, LAST_NAME) && contact.isBusiness
            layout.visibility = if (hidden) View.GONE else View.VISIBLE
            layout.editText?.setText(spec.value(contact, account).orEmpty())
        }
        initial = current()
        update()
    }

    fun setFirstName(error: String?) = setError(FIRST_NAME, error)

    fun setLastName(error: String?) = setError(LAST_NAME, error)

    fun setFullName(error: String?) = setError(FULL_NAME, error)

    /** Shows [error] under the input of [key]; false when the form has no such input. */
    fun setError(key: String, error: String?): Boolean {
        val layout = inputs[key] ?: return false
        layout.error = error
        return true
    }

    private fun current(): Map<String, String> = inputs.filterValues { it.visibility == View.VISIBLE }
        .mapValues { (_, layout) -> (layout.editText as EditText).text.toString().trim() }

    private fun update() {
        _values.value = current()
    }

    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val FULL_NAME = "full_name"
        const val ACCOUNT_NUMBER = "account_number"

        private val names = listOf(
            FieldSpec(FIRST_NAME, "First name") { c, _ -> c.firstName },
            FieldSpec(LAST_NAME, "Last name") { c, _ -> c.lastName },
            FieldSpec(FULL_NAME, "Full name") { c, _ -> c.fullName },
        )

        fun of(vararg account: FieldSpec) = FieldsForm(names + account)
    }
}

/** The inputs of one kind of account, bound into a container of the screen. */
abstract class AccountFields<F : FieldsForm>(val form: F) {
    private var container: ViewGroup? = null

    fun bind(container: ViewGroup, owner: LifecycleOwner) {
        this.container = container
        form.bind(container)
        owner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                form.unbind()
                this@AccountFields.container = null
            }
        })
    }

    fun show() {
        container?.visibility = View.VISIBLE
    }
}

private fun number(label: String = "Account number") = FieldSpec(FieldsForm.ACCOUNT_NUMBER, label) { _, a -> a.accountNumber }

private fun code(key: String, label: String) = FieldSpec(key, label) { _, a -> a.primaryCode }

/** Bulgarian lev: IBAN and BIC. */
class BgnFields : AccountFields<FieldsForm>(FieldsForm.of(number("IBAN"), code("bic", "BIC")))

/** Romanian leu: IBAN and BIC. */
class RonFields : AccountFields<FieldsForm>(FieldsForm.of(number("IBAN"), code("bic", "BIC")))

/** Czech koruna: account number and the four-digit bank code. */
class CzkFields : AccountFields<FieldsForm>(FieldsForm.of(number(), code("bank_code", "Bank code")))

/** Currencies paid by account number and a routing code ([currency]: AUD BSB, CAD transit, PLN bank code). */
class CodeFields(val currency: String) : AccountFields<FieldsForm>(FieldsForm.of(number(), code("routing_code", "Bank code")))

/** Any other currency ([currency]): account number and sort code. */
class DefaultFields(val currency: String) : AccountFields<FieldsForm>(FieldsForm.of(number(), code("sort_code", "Sort code")))
