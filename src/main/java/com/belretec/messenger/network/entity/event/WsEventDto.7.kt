/*
 * Describes, as Moshi-decodable classes, a delivered message whose payload can be a form request
 * made of typed input fields. The sealed classes nest event, payload and field so a `when` over
 * each level can be exhaustive. Each concrete field class gets a generated adapter, and the two
 * enums map wire strings to constants through their `@Json` names.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class WsEventDto {

    @JsonClass(generateAdapter = true)
    class DeliverMessage : WsEventDto() {

        sealed class Payload {

            @JsonClass(generateAdapter = true)
            class FormRequest : Payload() {

                /**
                 * Each subclass passes its own `Type` constant up, so a field's type is decided by
                 * which subclass was built, never by a constructor argument. The shared properties
                 * are open so the data-class subclasses can redeclare them and include them in
                 * `equals` and `copy`.
                 */
                sealed class Field(
                    val type: Type,
                    open val key: String,
                    open val placeholder: String?,
                    open val label: String?,
                    open val validations: List<Validation>,
                ) {

                    /**
                     * For generated adapters, a missing or null `key` or `validations` makes
                     * decoding fail, while a missing `placeholder` or `label` simply becomes null.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TextField(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.TEXT_FIELD, key, placeholder, label, validations)

                    @JsonClass(generateAdapter = true)
                    data class TextArea(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.TEXT_AREA, key, placeholder, label, validations)

                    @JsonClass(generateAdapter = true)
                    data class Email(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.EMAIL, key, placeholder, label, validations)

                    /**
                     * `options` is non-null, so a select field arriving without an options array
                     * fails to decode rather than yielding an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Select(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val options: List<String>,
                    ) : Field(Type.SELECT, key, placeholder, label, validations)

                    /**
                     * The three extra strings are nullable, so a files field with none of them
                     * still decodes.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Files(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val description: String?,
                        val uploadFailedWarning: String?,
                        val addFileLabel: String?,
                    ) : Field(Type.FILES, key, placeholder, label, validations)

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

                        companion object
                    }
                }

                /**
                 * Decoded the same way as `Type`, so "contact-form" becomes `CONTACT_FORM`. An
                 * unlisted string fails to decode.
                 */
                @JsonClass(generateAdapter = false)
                enum class FormType(val value: String) {
                    @Json(name = "default")
                    DEFAULT("default"),

                    @Json(name = "contact-form")
                    CONTACT_FORM("contact-form");

                    companion object
                }
            }
        }
    }
}
