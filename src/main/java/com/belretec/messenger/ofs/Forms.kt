/*
 * Describes agent-sent forms on the chat side: their fields, the validation rules on each field,
 * the user's answers, the confirmation asked before submitting, and label texts. All of these are
 * immutable data classes or enums under sealed roots, so a when over FormField or FieldValidation
 * covers every kind. FormPromptEvent carries the fields and the confirmation. FormRequestEvent
 * carries the answers as FormFieldValue, and FormSubmissionFailed points back to a
 * FieldValidation.
 */
package com.belretec.messenger.ofs

/** A rule a form field's answer must meet, with the message shown when it does not. */
sealed class FieldValidation {
    /**
     * Every rule carries its message, so a failed check can be shown without looking up the rule's
     * kind.
     */
    abstract val message: String

    data class RequiredValidation(override val message: String) : FieldValidation()
    data class MaxTextSizeValidation(override val message: String, val limit: Long) : FieldValidation()
    data class MatchesValidation(override val message: String, val pattern: String) : FieldValidation()
    data class MimeTypesValidation(override val message: String, val validMimeTypes: List<String>) : FieldValidation()
    data class MaxSingleFileSizeValidation(override val message: String, val limit: Long) : FieldValidation()
    data class MaxTotalFilesSizeValidation(override val message: String, val limit: Long) : FieldValidation()
}

/** A field of a form the agent sends. */
sealed class FormField {
    /**
     * Every field kind has a key, a placeholder, a label and a list of validations. Only Select
     * and Files add fields of their own.
     */
    abstract val key: String
    abstract val placeholder: String?
    abstract val label: String?
    abstract val validations: List<FieldValidation>

    data class TextField(
        override val key: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<FieldValidation>,
    ) : FormField()

    data class TextArea(
        override val key: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<FieldValidation>,
    ) : FormField()

    data class Email(
        override val key: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<FieldValidation>,
    ) : FormField()

    data class Select(
        override val key: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<FieldValidation>,
        val options: List<String>,
    ) : FormField()

    data class Files(
        override val key: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<FieldValidation>,
        val description: String?,
        val uploadFailedWarning: String?,
        val addFileLabel: String?,
    ) : FormField()

    /**
     * value holds the lowercase text form of each kind, for example TEXT_AREA has "textarea".
     */
    enum class FieldTypeValue(val value: String) {
        TEXT_FIELD("textfield"),
        TEXT_AREA("textarea"),
        EMAIL("email"),
        SELECT("select"),
        FILES("files"),
    }
}

/** The answer to one form field: a text value or files. */
data class FormFieldValue(
    val type: FormField.FieldTypeValue?,
    val value: String?,
    val files: List<FileValue>?,
) {
    /**
     * A file answer keeps the same details as an attachment: name, content type, size in a Long,
     * checksum and url.
     */
    data class FileValue(val name: String, val contentType: String, val size: Long, val checksum: String, val url: String)
}

/** The question asked before a form is submitted, with its answer buttons. */
data class Confirmation(val question: String, val buttons: List<ConfirmationButton>) {
    data class ConfirmationButton(val label: String, val action: ButtonAction)

    /**
     * value holds the text form of each action, for example ACTION_CANCEL has "cancel".
     */
    enum class ButtonAction(val value: String) {
        ACTION_SUBMIT("submit"),
        ACTION_CANCEL("cancel"),
    }
}

/** The texts a form shows, by key (for example its title and submit button). */
data class Labels(val values: Map<String, String>)

data class ChatMenuOption(val id: String, val label: String, val type: OptionType) {
    /**
     * Plain is the only constant, so a when over OptionType needs just one branch.
     */
    enum class OptionType { Plain }
}
