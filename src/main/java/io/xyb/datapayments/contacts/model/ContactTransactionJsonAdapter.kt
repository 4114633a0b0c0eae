/*
 * Converts a ContactTransaction to and from a JSON object with snake_case keys through Moshi. The
 * constructor looks up one delegate adapter per value type from the given Moshi instance. fromJson
 * matches each key by its index in options, gathers values in local variables, and builds the
 * object only after the whole JSON object is read. toJson writes all eight keys in a fixed order.
 * transaction_id, date_created, currency_from and currency_to must be present and non-null; the
 * other four may be absent or null.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ContactTransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactTransaction>() {
    /**
     * The position of each name here is the branch number used in fromJson's when, so adding or
     * reordering names means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transaction_id",
            "date_created", "conversion_type", "reference", "email", "amount", "currency_from",
            "currency_to")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "transactionId")

    /**
     * Moshi has no built-in Date adapter, so building this class fails unless the given Moshi
     * instance can supply one.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "dateCreated")

    /**
     * One String? delegate is shared by conversion_type, reference, email and amount.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "conversionType")

    /**
     * This is looked up with the same String type as nullableStringAdapter; non-null is enforced
     * only by the checks in fromJson, not by the delegate itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currencyFrom")

    /**
     * A required key that is present with a null value fails at that key, while a required key
     * that never appears fails only after the object ends. If a key repeats, the last value wins.
     * Example: an object with transaction_id, date_created and currency_from but no currency_to
     * reads fully, then throws for currencyTo.
     */
    override fun fromJson(reader: JsonReader): ContactTransaction {
        // Every local starts null, so for required fields null means "never seen" until the
        // constructor call below.
        var transactionId: Long? = null
        var dateCreated: Date? = null
        var conversionType: String? = null
        var reference: String? = null
        var email: String? = null
        var amount: String? = null
        var currencyFrom: String? = null
        var currencyTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The check turns a null result into an error naming both the Kotlin property
                    // and the JSON key.
                    transactionId = longAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                    }
                }
                1 -> {
                    dateCreated = dateAdapter.fromJson(reader)
                    if (dateCreated == null) {
                        throw Util.unexpectedNull("dateCreated", "date_created", reader)
                    }
                }
                // An optional key gives null whether it is missing or explicitly null; the two
                // cases are not told apart.
                2 -> conversionType = nullableStringAdapter.fromJson(reader)
                3 -> reference = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> amount = nullableStringAdapter.fromJson(reader)
                6 -> {
                    currencyFrom = stringAdapter.fromJson(reader)
                    if (currencyFrom == null) {
                        throw Util.unexpectedNull("currencyFrom", "currency_from", reader)
                    }
                }
                7 -> {
                    currencyTo = stringAdapter.fromJson(reader)
                    if (currencyTo == null) {
                        throw Util.unexpectedNull("currencyTo", "currency_to", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so skipName is
                    // needed before skipValue; together they discard the unknown pair instead of
                    // failing.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before construction means malformed trailing content fails before any
        // ContactTransaction is built.
        reader.endObject()
        // Each elvis throws a missing-property error for a required field whose key never
        // appeared.
        return ContactTransaction(
            transactionId = transactionId ?: throw Util.missingProperty("transactionId",
                      "transaction_id", reader),
            dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated", "date_created",
                      reader),
            conversionType = conversionType,
            reference = reference,
            email = email,
            amount = amount,
            currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom",
                      "currency_from", reader),
            currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currency_to",
                      reader)
        )
    }

    /**
     * A null value is refused. Callers that need null must wrap this adapter with nullSafe().
     * Whether the optional keys with null values are written or left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContactTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("date_created")
        dateAdapter.toJson(writer, value_.dateCreated)
        writer.name("conversion_type")
        nullableStringAdapter.toJson(writer, value_.conversionType)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("currency_from")
        stringAdapter.toJson(writer, value_.currencyFrom)
        writer.name("currency_to")
        stringAdapter.toJson(writer, value_.currencyTo)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the result: 21 characters of prefix, 18 of the type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ContactTransaction").append(')')
    }
}
