/*
 * Reads and writes LinkedAccount JSON objects with Moshi's streaming reader and writer, handing
 * each field to a Long or String adapter taken from the supplied Moshi. fromJson collects the
 * fields into nullable locals in whatever order the keys arrive, then builds the object, failing
 * if either key was absent. toJson always writes both keys in a fixed order.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkedAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedAccount>() {

    /**
     * Order matters: selectName returns the index in this list, so 0 is contact_account_id and 1
     * is account_number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contact_account_id", "account_number")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "contactAccountId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "accountNumber"
    )

    override fun fromJson(reader: JsonReader): LinkedAccount {
        var contactAccountId: Long? = null
        var accountNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for either key fails at once; a repeated key just overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> contactAccountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                -1 -> {
                    // Unknown keys come back as -1; both the name and the value are consumed so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after the whole object has been read.
        return LinkedAccount(
            contactAccountId = contactAccountId
                ?: throw Util.missingProperty(
                    "contactAccountId",
                    "contact_account_id",
                    reader
                ),
            accountNumber = accountNumber
                ?: throw Util.missingProperty("accountNumber", "account_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkedAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contact_account_id")
        longAdapter.toJson(writer, value_.contactAccountId)

        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkedAccount)"
}
