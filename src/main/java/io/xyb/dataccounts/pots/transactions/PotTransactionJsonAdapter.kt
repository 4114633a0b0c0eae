/*
 * Reads and writes PotTransaction JSON with Moshi. fromJson walks the object once, matches each
 * key against a fixed options table, and decodes the value through a delegate adapter taken from
 * the shared Moshi instance. It builds the data class only after the closing brace. toJson writes
 * the same eight keys in a fixed order. The order of the options table is the link between the
 * index that selectName returns and the when branches, so the two must change together.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class PotTransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PotTransaction>() {

    /**
     * A name's position in this list is the index selectName returns, so amount is 0 and category
     * is 7. Reordering the list without reordering the when branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "amount",
            "date",
            "description",
            "direction",
            "modified_date",
            "quaritec_transaction_id",
            "status",
            "category")
    /**
     * Delegate adapters are resolved once per adapter instance. The last argument is only a
     * property name used in error messages.
     */
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi
    		.adapter(MonetaryAmount::class.java, emptySet(), "amount")
    private val dateAdapter: JsonAdapter<Date> = moshi
    		.adapter(Date::class.java, emptySet(), "date")
    /**
     * This one String adapter serves description, direction and status. A null for those keys is
     * rejected by the elvis at each call site, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
    		.adapter(String::class.java, emptySet(), "description")
    /**
     * The primitive long class is used so the JSON number decodes to a Kotlin Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi
    		.adapter(Long::class.javaPrimitiveType!!, emptySet(), "transactionId")
    /**
     * This is typed as nullable so that category can hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
    		.adapter(String::class.java, emptySet(), "category")
    override fun fromJson(reader: JsonReader): PotTransaction? {
        @Suppress("NAME_SHADOWING")
        var reader = reader
        // Every field starts as null so that a key absent from the object can still be detected
        // after the loop and reported as missing.
        var amount: MonetaryAmount? = null
        var date: Date? = null
        var description: String? = null
        var direction: String? = null
        var modifiedDate: Date? = null
        var transactionId: Long? = null
        var status: String? = null
        var category: String? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // which names both the property and the JSON key. For example, "amount": null
                // throws here rather than when the object is built.
                0 -> amount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount", "amount", reader)
                1 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                    reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                3 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "direction", "direction", reader)
                4 -> modifiedDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifiedDate", "modified_date", reader)
                5 -> transactionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionId", "quaritec_transaction_id", reader)
                6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                // There is no null check, so category ends up null both when the key is absent and
                // when its value is null.
                7 -> category = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key. Unknown keys are therefore ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object has been read.
        reader.endObject()
        // Missing fields are checked in constructor order, so an object lacking both date and
        // status reports date.
        return PotTransaction(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                    reader),
                direction = direction ?: throw Util.missingProperty("direction", "direction",
                    reader),
                modifiedDate = modifiedDate ?: throw Util.missingProperty("modifiedDate",
                    "modified_date", reader),
                transactionId = transactionId ?: throw Util.missingProperty("transactionId",
                    "quaritec_transaction_id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                category = category
        )
    }
    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PotTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling that fromJson matches in its options table.
        writer.beginObject()
        writer.name("amount")
        monetaryAmountAdapter.toJson(writer, value_.amount)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("modified_date")
        dateAdapter.toJson(writer, value_.modifiedDate)
        writer.name("quaritec_transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
    /**
     * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 of class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PotTransaction").append(')')
    }
}
