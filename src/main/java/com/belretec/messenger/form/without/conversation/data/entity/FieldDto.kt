/*
 * Models the form's fields as a sealed hierarchy of Moshi data classes that share an id, optional
 * placeholder and label, and a validation list, with each subclass passing its own fixed Type to
 * the base constructor. Select adds a list of label/value options and Files adds optional texts
 * for its description, failed uploads and the add-file action. The Type enum gives each kind its
 * JSON name.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type property is set only by each subclass and is absent from their constructors, so
 * data-class equals, hashCode and copy ignore it; the other properties are open so subclasses can
 * redeclare them.
 */
sealed class FieldDto(
    val type: Type,
    open val fieldId: String,
    open val placeholder: String?,
    open val label: String?,
    open val validations: List<ValidationDto>
) {

    @JsonClass(generateAdapter = true)
    data class TextField(
        override val fieldId: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<ValidationDto>
    ) : FieldDto(Type.TEXT_FIELD, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class TextArea(
        override val fieldId: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<ValidationDto>
    ) : FieldDto(Type.TEXT_AREA, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class Email(
        override val fieldId: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<ValidationDto>
    ): FieldDto(Type.EMAIL, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class Select(
        override val fieldId: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<ValidationDto>,
        val options: List<Option>
    ): FieldDto(Type.SELECT, fieldId, placeholder, label, validations) {

        @JsonClass(generateAdapter = true)
        data class Option(
            val label: String,
            val value: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class Files(
        override val fieldId: String,
        override val placeholder: String?,
        override val label: String?,
        override val validations: List<ValidationDto>,
        val description: String?,
        val uploadFailedWarning: String?,
        val addFileLabel: String?
    ): FieldDto(Type.FILES, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "textfield")
        TEXT_FIELD("textfield"),

        @Json(name = "textarea")
        TEXT_AREA("textarea"),

        @Json(name = "email")
        EMAIL("email"),

        @Json(name = "select")
        SELECT("select"),

        @Json(name = "files")
        FILES("files");

        /**
         * This empty companion object lets extension functions be declared on Type itself.
         */
        companion object
    }
}
