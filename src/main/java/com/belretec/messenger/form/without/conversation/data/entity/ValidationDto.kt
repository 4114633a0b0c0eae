/*
 * Describes the validation rules a form field can carry as a closed set of subclasses. Each
 * subclass pairs a Type tag with the data its check needs: a pattern, a numeric limit or a list of
 * allowed MIME types. Regex and the limit and MIME subclasses are built from JSON objects that
 * hold a type and their own field. Optional is one shared object, and Required carries no data at
 * all.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type is nullable here so that Required can report null, while every other subclass overrides it
 * with a non-null Type.
 */
sealed class ValidationDto(
    open val type: Type?
) {

    @JsonClass(generateAdapter = true)
    data class Regex(override val type: Type, val regex: String) :
        ValidationDto(type)

    // Has no type: equality holds for every instance and all instances share one hash code.
    class Required protected constructor() : ValidationDto(null) {
        override val type: Type? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Required
        }

        override fun hashCode(): Int = Required::class.hashCode()

        override fun toString(): String = "Required(type=null)"
    }

    /**
     * The private constructor makes instance the only Optional there is, and Optional keeps the
     * default identity equality.
     */
    class Optional private constructor() : ValidationDto(Type.OPTIONAL) {

        companion object {

            val instance = Optional()
        }
    }

    @JsonClass(generateAdapter = true)
    data class MaxSingleFileSize(override val type: Type, val limit: Long) :
        ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MaxTotalFilesSize(override val type: Type, val limit: Long) :
        ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MaxTextSize(override val type: Type, val limit: Long) : ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MimeTypes(override val type: Type, val validMimeTypes: List<String>) :
        ValidationDto(type)

    @JsonClass(generateAdapter = false)
    enum class Type(val stringValue: String) {
        @Json(name = "optional") OPTIONAL("optional"),
        @Json(name = "required") REQUIRED("required"),
        @Json(name = "regex") REGEX("regex"),
        @Json(name = "max-single-file-size") MAX_SINGLE_FILE_SIZE("max-single-file-size"),
        @Json(name = "max-total-files-size") MAX_TOTAL_FILE_SIZE("max-total-files-size"),
        @Json(name = "max-text-size") MAX_TEXT_SIZE("max-text-size"),
        @Json(name = "mime-types") MIME_TYPES("mime-types")
    }
}
