/*
 * Converts one BizInvoiceContact to and from a JSON object with the keys name, email and id.
 * fromJson matches keys by their index in options, reads values through adapters fetched from
 * Moshi once at construction, and builds the contact from whatever it found. toJson writes all
 * three keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizInvoiceContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizInvoiceContact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "id")
    /**
     * Used for both name and email.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BizInvoiceContact {
        var name: String? = null
        var email: String? = null
        var id: Long? = null
        reader.beginObject()
        // Absent keys stay null, so an empty object yields a contact with all three fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                2 -> id = longAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BizInvoiceContact(
            name = name,
            email = email,
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizInvoiceContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        // 17 for the class name plus 22 gives 39, the exact output length.
        return (22 + "BizInvoiceContact".length).let { capacity ->
            StringBuilder(capacity).run {
                append("GeneratedJsonAdapter(").append("BizInvoiceContact").append(')')
                toString()
            }
        }
    }
}
