/*
 * Parses and writes InvoiceDocumentResponse JSON. Only data goes through the constructor; message
 * and status are assigned to the built object afterwards. fromJson collects all three values while
 * scanning the object, builds the response, and then copies message and status over only if their
 * keys appeared. toJson always emits all three keys.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class InvoiceDocumentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceDocumentResponse>() {

    /**
     * The indexes are 0 for data, 1 for message and 2 for status; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    /**
     * Nested data objects are parsed by whichever adapter this Moshi instance provides for
     * InvoiceDocumentData.
     */
    private val nullableInvoiceDocumentDataAdapter: JsonAdapter<InvoiceDocumentData?> = moshi.adapter(
        InvoiceDocumentData::class.java,
        emptySet(),
        "data"
    )

    /**
     * The boxed Integer type lets a JSON null under message be read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "message"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    @Suppress("unused")
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InvoiceDocumentResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): InvoiceDocumentResponse {
        var data: InvoiceDocumentData? = null
        var message: Int? = null
        var status: String? = null

        // These flags tell an explicit JSON null apart from an absent key, since both leave the
        // local value null.
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableInvoiceDocumentDataAdapter.fromJson(reader)
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = InvoiceDocumentResponse(
            data = data,
        )

        // Assigning only when the key was seen leaves the response's own values untouched when a
        // key is missing. For example, {"data":null} keeps both properties as constructed, while
        // {"status":null} sets status to null.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }

        return result
    }

    override fun toJson(writer: JsonWriter, _value: InvoiceDocumentResponse?) {
        // Writing a null response requires wrapping this adapter with nullSafe().
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order is fixed as data, message, status, and null values are written as JSON
        // null.
        writer.beginObject()
        writer.name("data")
        nullableInvoiceDocumentDataAdapter.toJson(writer, _value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, _value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, _value.status)
        writer.endObject()
    }
}
