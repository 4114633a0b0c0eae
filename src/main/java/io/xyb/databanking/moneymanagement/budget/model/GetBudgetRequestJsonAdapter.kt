/*
 * Converts GetBudgetRequest to and from JSON with Moshi. fromJson walks the object once, matching
 * each key to its index in options and keeping values in nullable locals. Once the object closes
 * it checks the three required strings, builds the request, and sets quaritecReference afterwards
 * only if its key appeared. toJson writes all four keys in a fixed order. Both directions use
 * string adapters taken once from the Moshi instance passed to the constructor.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBudgetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetBudgetRequest>() {
    /**
     * Key order here fixes the indices used in fromJson, with account_number as 0 through
     * quaritec_reference as 3, so reordering these keys would break the when branches.
     */
    private val options = JsonReader.Options.of(
                "account_number",
                "date_from",
                "date_to",
                "quaritec_reference"
            )

    /**
     * One String adapter serves all three required fields in both directions.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accountNumber")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): GetBudgetRequest {
            var accountNumber: String? = null
            var dateFrom: String? = null
            var dateTo: String? = null
            var quaritecReference: String? = null

            // Only overwrite the default reference when the key was present in the JSON
            var quaritecReferenceSet = false

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // An unrecognised key gives -1, and both its name and its value must be
                        // skipped so the reader stays aligned on the next key.
                        reader.skipName()
                        reader.skipValue()
                    }
                    // An explicit null for a required key fails at once with unexpectedNull, while
                    // a repeated key simply overwrites the earlier value.
                    0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountNumber", "account_number", reader
                        )
                    1 -> dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dateFrom", "date_from", reader
                        )
                    2 -> dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dateTo", "date_to", reader
                        )
                    3 -> {
                        quaritecReference = nullableStringAdapter.fromJson(reader)
                        quaritecReferenceSet = true
                    }
                }
            }

            reader.endObject()

            // Absent keys are caught only here, after the whole object is consumed; for example
            // {"account_number":"A","date_from":"x"} passes the loop and then fails on dateTo with
            // missingProperty.
            accountNumber = accountNumber ?: throw Util.missingProperty(
                    "accountNumber", "account_number", reader
                )

            dateFrom = dateFrom ?: throw Util.missingProperty(
                    "dateFrom", "date_from", reader
                )

            dateTo = dateTo ?: throw Util.missingProperty(
                    "dateTo", "date_to", reader
                )

            return GetBudgetRequest(
                accountNumber = accountNumber,
                dateFrom = dateFrom,
                dateTo = dateTo
            ).apply {
                // quaritecReference is not a constructor argument, so without the flag an absent key
                // would overwrite the object's own default with null; a key present with null
                // still sets null.
                if (quaritecReferenceSet) {
                    this@apply.quaritecReference = quaritecReference
                }
            }
    }

    override fun toJson(writer: JsonWriter, value: GetBudgetRequest?) {
        // A null value is refused, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("date_from")
        stringAdapter.toJson(writer, value.dateFrom)
        writer.name("date_to")
        stringAdapter.toJson(writer, value.dateTo)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * A capacity of 38 fits exactly: 21 characters of prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GetBudgetRequest").append(')')
        }
}
