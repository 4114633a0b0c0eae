/*
 * Reads and writes GetSpendingTransactionRequest as a JSON object keyed date_from, date_to,
 * account_number and quaritec_reference. fromJson fills nullable locals as keys arrive in any order.
 * It builds the request after endObject, so missing required keys are reported only once the
 * object closes. quaritecReference is applied afterwards, and only if its key was present.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSpendingTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetSpendingTransactionRequest>() {
    /**
     * The order of the names fixes the indices 0 to 3 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_from", "date_to",
            "account_number", "quaritec_reference")

    /**
     * This single String adapter serves all three required string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateFrom")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): GetSpendingTransactionRequest {
        var dateFrom: String? = null
        var dateTo: String? = null
        var accountNumber: String? = null
        var quaritecReferenceSet = false
        var quaritecReference: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a key seen twice keeps the
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dateFrom = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateFrom", "date_from", reader)
                }

                1 -> {
                    // The dates pass through as raw strings; no format or from-before-to ordering
                    // is checked here.
                    dateTo = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateTo", "date_to", reader)
                }

                2 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                }

                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // For example, "quaritec_reference":null assigns null after construction, but
                    // omitting the key leaves the property at its default.
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        return GetSpendingTransactionRequest(
                dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader),
                dateTo = dateTo ?: throw Util.missingProperty("dateTo", "date_to", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "account_number", reader)
        ).also {
            if (quaritecReferenceSet) {
                it.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetSpendingTransactionRequest?) {
        // Writing a null request throws; nullSafe() is needed to write it as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date_from")
        stringAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        stringAdapter.toJson(writer, value_.dateTo)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("quaritec_reference")
        // When quaritecReference is null, the pair is dropped unless the writer serializes nulls.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The 51 is 21 for the prefix, 29 for GetSpendingTransactionRequest and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetSpendingTransactionRequest").append(')')
    }
}
