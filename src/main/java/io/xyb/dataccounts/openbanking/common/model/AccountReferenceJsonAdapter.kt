/*
 * Converts AccountReference to and from a JSON object with four optional string keys. fromJson
 * keeps one local per key, fills it when selectName matches and skips unknown keys. It constructs
 * the result after the object closes, so any key that never appears stays null. toJson writes all
 * four keys in the same fixed order, and one nullable string adapter serves every field.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<AccountReference>() {
    /**
     * Positions 0 to 3 select the when branches in fromJson, so reordering these names without the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "account_number", "sort_code", "iban")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AccountReference? {
        var type: String? = null
        var accountNumber: String? = null
        var sortCode: String? = null
        var iban: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"iban":"X","bic":"Y"} this yields 3 and then -1, so only iban is set and bic is
            // skipped.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    sortCode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountReference(type, accountNumber, sortCode, iban)
    }

    override fun toJson(writer: JsonWriter, value_: AccountReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("sort_code")
        nullableStringAdapter.toJson(writer, value_.sortCode)
        writer.name("iban")
        nullableStringAdapter.toJson(writer, value_.iban)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"AccountReference"})"
}
