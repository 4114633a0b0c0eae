/*
 * Reads and writes AccountsDataResponse as a JSON object with the keys data, message and status,
 * passing each field to an adapter taken from the Moshi instance at construction. fromJson accepts
 * the keys in any order and requires data. It sets message and status only when their keys
 * appeared, so an absent key leaves the object's own initial value. toJson always writes all three
 * keys.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE.
 */
class AccountsDataResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccountsDataResponse>() {
    /**
     * The option indexes 0, 1 and 2 are the branch numbers in fromJson, so reordering these names
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val accountsDataAdapter: JsonAdapter<AccountsData> =
            moshi.adapter(AccountsData::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): AccountsDataResponse {
        var data: AccountsData? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell an explicit JSON null, which is still assigned, apart from a missing
        // key, which leaves the property untouched.
        var message_set: Boolean = false
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for data fails here at once, while a missing data key fails only
                // after the whole object is read.
                0 -> data = accountsDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                1 -> { message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> { status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountsDataResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            // The flags are applied after construction, so message and status must be mutable
            // properties of AccountsDataResponse.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
            this.status = status }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountsDataResponse?) {
        // A null response is rejected outright; nullSafe() handles nulls before this adapter runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        accountsDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AccountsDataResponse").append(')')
    }
}
