/*
 * Reads and writes AccountHolders as a JSON object keyed first_name, last_name and
 * quaritec_reference. The init block builds the key table and the one string adapter before either
 * direction is used. fromJson collects each field into a local, checks all three only after
 * endObject, and then builds the object. toJson writes the fields back in the same fixed order.
 */
package io.xyb.dataccounts.jointaccount.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountHoldersJsonAdapter(moshi: Moshi) : JsonAdapter<AccountHolders>() {
    /**
     * The key order here (0 first_name, 1 last_name, 2 quaritec_reference) must stay in step with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    override fun fromJson(reader: JsonReader): AccountHolders {
        var firstName: String? = null
        var lastName: String? = null
        var quaritecReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key.
                0 -> firstName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                1 -> lastName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                2 -> quaritecReference = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quaritecReference", "quaritec_reference", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not stop the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An absent key leaves its local null and throws here; e.g.
        // {"first_name":"A","last_name":"B"} fails on quaritec_reference.
        return AccountHolders(
                firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                quaritecReference ?: throw Util.missingProperty("quaritecReference", "quaritec_reference", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AccountHolders?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("first_name")
            stringAdapter.toJson(writer, value_.firstName)
            writer.name("last_name")
            stringAdapter.toJson(writer, value_.lastName)
            writer.name("quaritec_reference")
            stringAdapter.toJson(writer, value_.quaritecReference)
            writer.endObject()
        }
    }

    init {
        this.options = JsonReader.Options.of("first_name", "last_name", "quaritec_reference")
        // One adapter serves all three fields; the last argument only labels its errors.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "firstName")
    }

    override fun toString(): String {
        // Capacity 36 is exactly the output length: 21 for "GeneratedJsonAdapter(", 14 for the
        // class name and 1 for ")".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("AccountHolders").append(')')
        return sb.toString()
    }
}
