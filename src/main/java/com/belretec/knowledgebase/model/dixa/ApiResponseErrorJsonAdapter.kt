/*
 * Parses the error envelope and tells an absent "errors" key apart from one that was read, since
 * only an absent key should take the class's default. When the key was read, the primary
 * constructor is called directly. Otherwise the Kotlin defaults constructor is looked up
 * reflectively once, cached, and given the mask so that it fills in the default.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfApiErrorAdapter: JsonAdapter<List<ApiError>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiError::class.java,
            ),
            emptySet(),
            "errors",
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiResponseError>? = null

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var errors: List<ApiError>? = null
        // Bit mask of defaulted parameters; a cleared bit means the value was read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfApiErrorAdapter.fromJson(reader)
                    // Clearing bit 0 (-1 becomes -2) marks errors as read even when the value was
                    // JSON null, so an explicit null is not replaced by the default.
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return ApiResponseError(
                errors = errors,
            )
        }
        // Fall back to the synthetic defaults constructor
        val localConstructor: Constructor<ApiResponseError> = this.constructorRef
            ?: ApiResponseError::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With the mask still -1, bit 0 tells the constructor to use the default for errors and
        // ignore the null passed here.
        return localConstructor.newInstance(errors, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        this.nullableListOfApiErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ApiResponseError")
        append(')')
    }
}
