/*
 * Converts CashbackPendingTransaction to and from JSON for Moshi. fromJson matches each key
 * against a fixed options table, keeps the values in locals, and builds the data class after the
 * object closes. Afterwards it sets message and status on the base class only when their keys were
 * read. toJson emits the seven names in one fixed order.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.io.IOException
import java.util.Date

internal class CashbackPendingTransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CashbackPendingTransaction>() {

    /**
     * The order here fixes the indices handled by the when in fromJson and the bits 0x20 and 0x40,
     * so any change must be made in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "merchant_name",
        "cashback",
        "date",
        "source_payment_id",
        "message", // part of the base response
        "status", // part of the base response
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(
        MonetaryAmount::class.java,
        emptySet(),
        "cashback",
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "date",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sourcePaymentId",
    )

    /**
     * The boxed Int type makes a null message decode to null instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "message",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CashbackPendingTransaction {
        reader.beginObject()
        var intMessage: Int? = null
        var id: String? = null
        var merchantName: String? = null
        var cashback: MonetaryAmount? = null
        var date: Date? = null
        var sourcePaymentId: String? = null
        // Bit 0x20, which is 1 shl 5, marks that message at option index 5 was read, and 0x40,
        // which is 1 shl 6, marks status at index 6.
        var _mask0 = 0
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their whole values are skipped, so new server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    merchantName = stringAdapter.fromJson(reader)
                    if (merchantName == null) {
                        // Errors name both the property merchantName and the JSON key
                        // merchant_name, so either can be traced.
                        throw Util.unexpectedNull("merchantName", "merchant_name", reader)
                    }
                }

                2 -> {
                    cashback = monetaryAmountAdapter.fromJson(reader)
                    if (cashback == null) {
                        throw Util.unexpectedNull("cashback", "cashback", reader)
                    }
                }

                3 -> {
                    date = dateAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }

                // A null value and an absent key give the same result, a null sourcePaymentId.
                4 -> sourcePaymentId = nullableStringAdapter.fromJson(reader)

                5 -> {
                    intMessage = nullableIntAdapter.fromJson(reader)
                    // The flag is raised even when the value is null, so an explicit null
                    // overwrites the base default while a missing key leaves it alone.
                    _mask0 = _mask0 or 0x20
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 or 0x40
                }
            }
        }
        // Required fields left null because their key never appeared are rejected after endObject,
        // through missingProperty.
        reader.endObject()
        return CashbackPendingTransaction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            merchantName = merchantName ?: throw Util.missingProperty(
                "merchantName",
                "merchant_name",
                reader,
            ),
            cashback = cashback ?: throw Util.missingProperty(
                "cashback",
                "cashback",
                reader,
            ),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            sourcePaymentId = sourcePaymentId
        ).apply {
            // base response fields are only set when present in the JSON
            if (_mask0 and 0x20 != 0) {
                this.message = intMessage
            }
            if (_mask0 and 0x40 != 0) {
                this.status = status
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CashbackPendingTransaction?) {
        // A null value is not written as JSON null and fails here instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("merchant_name")
        stringAdapter.toJson(writer, value_.merchantName)
        writer.name("cashback")
        monetaryAmountAdapter.toJson(writer, value_.cashback)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("source_payment_id")
        nullableStringAdapter.toJson(writer, value_.sourcePaymentId)
        // message and status are always named, yet with serializeNulls off a null value is dropped
        // together with its name, as for source_payment_id.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity of 48 matches the built length: a prefix of 21, a class name of 26 and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CashbackPendingTransaction").append(')')
    }
}
