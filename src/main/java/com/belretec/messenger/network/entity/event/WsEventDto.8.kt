/*
 * Describes, as Moshi-mapped classes, a websocket event that delivers a message whose payload can
 * be a form request. The form request carries a confirmation shown before submitting, made of a
 * question and labelled buttons. It also carries a family of validation rules, each pairing an
 * error message with its own limit, pattern or list. Generated adapters read the data classes by
 * their @Json field names, while the enums are matched by the names on their constants. Nothing
 * here holds state or logic; the classes only fix the JSON shape.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sealed, so every event kind is declared in this file and a when over WsEventDto can be
 * exhaustive.
 */
sealed class WsEventDto {

    @JsonClass(generateAdapter = true)
    class DeliverMessage : WsEventDto() {

        /**
         * Sealed so the payload kinds are closed; FormRequest is the only one declared.
         */
        sealed class Payload {

            @JsonClass(generateAdapter = true)
            class FormRequest : Payload() {

                /**
                 * Describes the confirmation step before a form submission: one question and the
                 * buttons that answer it.
                 */
                @JsonClass(generateAdapter = true)
                data class PreSubmit(

                    @Json(name = "confirmation")
                    val confirmation: Confirmation
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Confirmation(
                        @Json(name = "question")
                        val question: String,
                        @Json(name = "buttons")
                        val buttons: List<Button>
                    )

                    /**
                     * A button pairs its visible label with the action it triggers; with Moshi's
                     * default enum handling, a JSON action other than submit or cancel makes
                     * parsing fail.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Button(

                        @Json(name = "label")
                        val label: String,
                        @Json(name = "action")
                        val action: Action
                    )

                    @JsonClass(generateAdapter = false)
                    enum class Action(

                        val value: String
                    ) {
                        @Json(name = "submit")
                        ACTION_SUBMIT("submit"),

                        @Json(name = "cancel")
                        ACTION_CANCEL("cancel");

                        /**
                         * Empty companion, giving the enum a receiver for companion extension
                         * functions.
                         */
                        companion object
                    }
                }

                // Validation rules for a form field; each subtype carries its own error message.
                sealed class Validation(open val errorMessage: String) {

                    @JsonClass(generateAdapter = false)
                    enum class Type(

                        val stringValue: String
                    ) {
                        @Json(name = "optional")
                        OPTIONAL("optional"),

                        @Json(name = "required")
                        REQUIRED("required"),

                        @Json(name = "regex")
                        REGEX("regex"),

                        @Json(name = "max-single-file-size")
                        MAX_SINGLE_FILE_SIZE("max-single-file-size"),

                        @Json(name = "max-total-files-size")
                        MAX_TOTAL_FILE_SIZE("max-total-files-size"),

                        @Json(name = "max-text-size")
                        MAX_TEXT_SIZE("max-text-size"),

                        @Json(name = "mime-types")
                        MIME_TYPES("mime-types")
                    }

                    @JsonClass(generateAdapter = true)
                    data class Required(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                    ) : Validation(errorMessage)

                    /**
                     * value holds the pattern as raw text; nothing here compiles it.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Regex(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                        @Json(name = "value")
                        val value: String,
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, so limits beyond the Int range parse without overflow.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxSingleFileSize(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    @JsonClass(generateAdapter = true)
                    data class MaxTotalFilesSize(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    @JsonClass(generateAdapter = true)
                    data class MaxTextSize(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    /**
                     * validMimeTypes is read from valid_mime_types, and an empty JSON array gives
                     * an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MimeTypes(
                        @Json(name = "error_message")
                        override val errorMessage: String,
                        @Json(name = "valid_mime_types")
                        val validMimeTypes: List<String>,
                    ) : Validation(errorMessage)
                }
            }
        }
    }
}
