/*
 * Moshi adapter for AppStringsRequest. fromJson reads the required key list and the optional
 * reference key in one pass. It builds the request from the list and sets the reference
 * afterwards, only if the key appeared. toJson always writes both keys, so a null reference is
 * written as an explicit JSON null.
 */
package io.xyb.datauser.copies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppStringsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AppStringsRequest>() {

    /**
     * Index 1 maps to the reference property that AppStringsRequest inherits from Request, not to
     * a constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_key_list", "quaritec_reference")

    private val listOfNullableStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messageKeyList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): AppStringsRequest {
        var messageKeyList: List<String>? = null
        var quaritecReference: String? = null
        var _flag_quaritecReference = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list is rejected at once, and a missing list is rejected when the
                // request is built.
                0 -> messageKeyList = listOfNullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageKeyList", "message_key_list", reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    _flag_quaritecReference = true
                }
                -1 -> {
                    // Unknown names and their values are skipped so that extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppStringsRequest(
                messageKeyList = messageKeyList
                        ?: throw Util.missingProperty("messageKeyList", "message_key_list", reader)
        ).apply {
            // The reference is set only if its key was read, so an absent key keeps the property's
            // initial value.
            if (_flag_quaritecReference) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppStringsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_key_list")
        listOfNullableStringAdapter.toJson(writer, value_.messageKeyList)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("AppStringsRequest").append(')') }
}
