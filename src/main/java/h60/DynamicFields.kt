/*
 * Domain side of a contact: the contact itself and the dynamic account detail fields a form shows
 * for it, with their inputs, tags, constraints and visibility conditions.
 */
package h60

import entity.InputOptionEntity
import entity.OptionDecorationEntity
import k60.PhoneContact

data class ContactEntity(
    val id: Long,
    val hashes: List<String>?,
    val contactType: ContactType?,
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val copResult: CopResult?,
    val email: String?,
    val accounts: List<contactentity.ContactAccountEntity>?,
    val phoneContact: PhoneContact?,
    val mobileNumber: String?,
    val mobilePrefix: String?,
    val color: Int?,
    /** The contact's phone numbers (prefix and number); a card per number once split. */
    val phones: List<String>? = mobileNumber?.let { listOf(mobilePrefix.orEmpty() + it) }
) {
    /** The payee's name was confirmed by their bank (Confirmation of Payee). */
    val isVerified: Boolean get() = copResult == CopResult.MATCH

    enum class ContactType { PERSONAL, BUSINESS, YOURSELF }

    enum class CopResult { MATCH, CLOSE_MATCH, NO_MATCH, NOT_CHECKED }
}

data class FieldEntity(
    val localizedName: String,
    val hint: String?,
    val additionalInfo: FieldAdditionalInfoEntity?,
    val pattern: String?,
    val tags: List<FieldTag>,
    val input: InputEntity,
    val visibilityConditions: List<q>?,
    val optionDecorations: List<OptionDecorationEntity>
)

enum class FieldTag { REQUIRED, PRIMARY, HIDDEN, READ_ONLY }

data class FieldAdditionalInfoEntity(val localizedText: String, val link: String?)

data class FieldGroupEntity(val localizedName: String?, val fields: List<FieldEntity>)

data class InputEntity(
    val key: String,
    val type: String,
    val tags: List<InputTag>,
    val constraints: Map<ConstraintType, String>,
    val options: List<InputOptionEntity>
)

enum class InputTag { UPPERCASE, NUMERIC, IBAN, ACCOUNT_NUMBER, ROUTING_CODE }

enum class ConstraintType { MIN_LENGTH, MAX_LENGTH, REGEX, UNKNOWN }

/** A visibility condition: the field [key] shows when [dependsOn] has one of [selectedOptions]. */
data class q(
    val key: String,
    val dependsOn: String,
    val type: String,
    val selectedOptions: List<String>
)
