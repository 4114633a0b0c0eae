/*
 * Reads and writes BizCompleteInvoice as a JSON object with "download_url" and "file_name" keys.
 * fromJson walks the keys once, keeps both values in nullable locals and builds the instance only
 * after endObject, so a missing key and an explicit null both end up as null. toJson always writes
 * both keys in this fixed order.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizCompleteInvoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BizCompleteInvoice>() {
    /**
     * The index of each name here is what selectName returns, so branches 0 and 1 must keep this
     * order.
     */
    private val options = JsonReader.Options.of("download_url", "file_name")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "downloadUrl")

    override fun fromJson(reader: JsonReader): BizCompleteInvoice {
        var downloadUrl: String? = null
        var fileName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> downloadUrl = nullableStringAdapter.fromJson(reader)
                1 -> fileName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BizCompleteInvoice(
            downloadUrl = downloadUrl,
            fileName = fileName
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizCompleteInvoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("download_url")
        // A null field goes through nullValue, so whether its key appears in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("file_name")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BizCompleteInvoice").append(')')
    }
}
