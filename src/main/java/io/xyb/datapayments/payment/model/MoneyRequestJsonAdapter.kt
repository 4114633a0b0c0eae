/*
 * Converts MoneyRequest objects to and from JSON objects with snake_case keys through Moshi. The
 * constructor fetches one delegate adapter per value type from the given Moshi, and both
 * directions route every property through those shared delegates. fromJson gathers values into
 * locals while walking the object and builds the MoneyRequest only after the closing brace, so the
 * two required ids are checked last. toJson writes all thirteen keys in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import entities.ContactRequestTypes
import java.io.IOException
import java.math.BigDecimal
import java.util.Date

class MoneyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoneyRequest>() {

    /**
     * A key's position in this list is the branch index in fromJson, so inserting or reordering
     * keys means renumbering every branch there and keeping toJson's key names in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "contact_id",
        "contact_account_id",
        "request_type",
        "status",
        "amount",
        "reason",
        "currency",
        "direction",
        "date_created",
        "expiry_date",
        "payment_id",
        "bill_splitting_id"
    )

    /**
     * Non-null Long delegate shared by id and contact_id; the trailing name only shows up in
     * Moshi's error if the delegate cannot be created.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Long, whose standard adapter passes JSON null through;
     * this delegate is shared by contact_account_id and payment_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "contactAccountId")

    private val nullableRequestTypeAdapter: JsonAdapter<ContactRequestTypes.RequestType?> =
        moshi.adapter<ContactRequestTypes.RequestType?>(ContactRequestTypes.RequestType::class.java,
            emptySet(), "requestType")

    private val nullableStatusAdapter: JsonAdapter<ContactRequestTypes.RequestStatus?> =
        moshi.adapter<ContactRequestTypes.RequestStatus?>(ContactRequestTypes.RequestStatus::class.java,
            emptySet(), "status")

    /**
     * Moshi has no built-in adapter for BigDecimal or Date, so the Moshi passed in must have both
     * registered or building this adapter fails.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "reason")

    private val nullableDirectionAdapter: JsonAdapter<ContactRequestTypes.RequestDirection?> =
        moshi.adapter<ContactRequestTypes.RequestDirection?>(
            ContactRequestTypes.RequestDirection::class.java,
            emptySet(), "direction")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
        emptySet(), "dateCreated")

    /**
     * Reads exactly one JSON object. Example: {"id":5,"contact_id":7,"note":1} gives id 5 and
     * contactId 7, leaves every other property null, and skips "note".
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MoneyRequest {
        reader.beginObject()
        var id: Long? = null
        var contactId: Long? = null
        var contactAccountId: Long? = null
        var requestType: ContactRequestTypes.RequestType? = null
        var status: ContactRequestTypes.RequestStatus? = null
        var amount: BigDecimal? = null
        var reason: String? = null
        var currency: String? = null
        var direction: ContactRequestTypes.RequestDirection? = null
        var dateCreated: Date? = null
        var expiryDate: Date? = null
        var paymentId: Long? = null
        var billSplittingId: String? = null
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for an unlisted key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // Guarantees id is non-null past this point; if the delegate returns null,
                    // Util.unexpectedNull reports both the property name and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    contactId = longAdapter.fromJson(reader)
                    if (contactId == null) {
                        throw Util.unexpectedNull("contactId", "contact_id",
                            reader)
                    }
                }
                2 -> contactAccountId = nullableLongAdapter.fromJson(reader)
                3 -> requestType = nullableRequestTypeAdapter.fromJson(reader)
                4 -> status = nullableStatusAdapter.fromJson(reader)
                5 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                6 -> reason = nullableStringAdapter.fromJson(reader)
                7 -> currency = nullableStringAdapter.fromJson(reader)
                8 -> direction = nullableDirectionAdapter.fromJson(reader)
                9 -> dateCreated = nullableDateAdapter.fromJson(reader)
                10 -> expiryDate = nullableDateAdapter.fromJson(reader)
                11 -> paymentId = nullableLongAdapter.fromJson(reader)
                12 -> billSplittingId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; skipValue drops the whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws cover keys that never appeared: {"contact_id":7} fails with
        // missingProperty for id, after the object has been fully consumed.
        return MoneyRequest(
            id = id ?:
            throw Util.missingProperty("id", "id", reader),
            contactId = contactId ?:
            throw Util.missingProperty("contactId", "contact_id", reader),
            contactAccountId = contactAccountId,
            requestType = requestType,
            status = status,
            amount = amount,
            reason = reason,
            currency = currency,
            direction = direction,
            dateCreated = dateCreated,
            expiryDate = expiryDate,
            paymentId = paymentId,
            billSplittingId = billSplittingId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MoneyRequest?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the options order. Whether null optional properties appear as JSON null
        // or are left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("contact_id")
        longAdapter.toJson(writer, value.contactId)
        writer.name("contact_account_id")
        nullableLongAdapter.toJson(writer, value.contactAccountId)
        writer.name("request_type")
        nullableRequestTypeAdapter.toJson(writer, value.requestType)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value.status)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("direction")
        nullableDirectionAdapter.toJson(writer, value.direction)
        writer.name("date_created")
        nullableDateAdapter.toJson(writer, value.dateCreated)
        writer.name("expiry_date")
        nullableDateAdapter.toJson(writer, value.expiryDate)
        writer.name("payment_id")
        nullableLongAdapter.toJson(writer, value.paymentId)
        writer.name("bill_splitting_id")
        nullableStringAdapter.toJson(writer, value.billSplittingId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact output length: 21 characters of prefix, 12 for MoneyRequest and
        // 1 for the closing parenthesis.
        val sb = java.lang.StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("MoneyRequest").append(')')
        return sb.toString()
    }
}
