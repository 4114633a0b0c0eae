/*
 * Converts AccountCreationStatusResponse between JSON and objects: the message code and status,
 * each assigned only when its key is present.
 */
package io.xyb.dataonboarding.addaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountCreationStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountCreationStatusResponse>() {
    /**
     * selectName returns 0 for "message", 1 for "status" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * A fixed literal, with no StringBuilder.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AccountCreationStatusResponse)"

    override fun fromJson(reader: JsonReader): AccountCreationStatusResponse {
        // The object is created before reading, and each present key is assigned to it directly,
        // so no set flags are needed. An absent key leaves the no-argument constructor's value,
        // while an explicit null overwrites it with null.
        val result = AccountCreationStatusResponse()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each occurrence reassigns the property, so the last value
                // wins.
                0 -> result.message = nullableIntAdapter.fromJson(reader)
                1 -> result.status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    /**
     * Passing null throws. Callers wanting null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AccountCreationStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
