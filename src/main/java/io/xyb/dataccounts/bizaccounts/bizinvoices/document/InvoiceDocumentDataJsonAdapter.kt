/*
 * Reads and writes InvoiceDocumentData as a JSON object using Moshi's streaming reader and writer.
 * The constructor builds the name options and the single nullable string adapter once, and both
 * directions reuse them.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class InvoiceDocumentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceDocumentData>() {

    /**
     * The list order sets the indexes that selectName returns: 0 for download_url and 1 for
     * file_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("download_url", "file_name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "downloadUrl"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InvoiceDocumentData").append(')')
    }

    override fun fromJson(reader: JsonReader): InvoiceDocumentData {
        var downloadUrl: String? = null
        var fileName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key given twice keeps its last value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> downloadUrl = nullableStringAdapter.fromJson(reader)
                1 -> fileName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvoiceDocumentData(
            downloadUrl = downloadUrl,
            fileName = fileName,
        )
    }

    override fun toJson(writer: JsonWriter, value: InvoiceDocumentData?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, with JSON null for an absent value.
        writer.name("download_url")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("file_name")
        nullableStringAdapter.toJson(writer, value.fileName)
        writer.endObject()
    }

}
