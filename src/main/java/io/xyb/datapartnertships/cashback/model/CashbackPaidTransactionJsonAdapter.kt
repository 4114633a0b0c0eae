/*
 * Reads and writes CashbackPaidTransaction as JSON for Moshi. fromJson walks the object key by key
 * through a fixed options table and collects each field into a local. It then builds the data
 * class and copies message and status onto the inherited properties only for keys that appeared.
 * toJson writes all seven names back in a fixed order.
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

internal class CashbackPaidTransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CashbackPaidTransaction>() {

    /**
     * The index of each name is what selectName returns and what the when branches and mask bits
     * in fromJson match, so reordering here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "description",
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
     * Reading message as a boxed Int lets a JSON null come back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "message",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CashbackPaidTransaction {
        reader.beginObject()
        var intMessage: Int? = null
        var id: String? = null
        var description: String? = null
        var cashback: MonetaryAmount? = null
        var date: Date? = null
        var sourcePaymentId: String? = null
        // These bit flags record which base-response keys were seen: 0x20 is 1 shl 5 for option
        // index 5, message, and 0x40 is 1 shl 6 for index 6, status.
        var _mask0 = 0
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are skipped along with their values, nested objects
                    // included, so extra fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present key holding null fails at once with JsonDataException, while an
                    // absent key is reported later by missingProperty; a repeated key overwrites
                    // the earlier value.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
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

                // There is no null check, so an explicit null and a missing key both leave
                // sourcePaymentId null.
                4 -> sourcePaymentId = nullableStringAdapter.fromJson(reader)
                5 -> {
                    intMessage = nullableIntAdapter.fromJson(reader)
                    // The bit is set even for a null value, so {"message": null} assigns null
                    // while an absent key keeps the base default.
                    _mask0 = _mask0 or 0x20
                }

                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 or 0x40
                }
            }
        }
        // The whole object is consumed before construction, so missing required fields are
        // reported afterwards with the reader's path.
        reader.endObject()
        return CashbackPaidTransaction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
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
    override fun toJson(writer: JsonWriter, value_: CashbackPaidTransaction?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("cashback")
        monetaryAmountAdapter.toJson(writer, value_.cashback)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("source_payment_id")
        nullableStringAdapter.toJson(writer, value_.sourcePaymentId)
        // message and status are always named, but with serializeNulls off the writer drops a null
        // value together with its name, as it does for source_payment_id.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * A capacity of 45 is the exact length: 21 characters of prefix, 23 of class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CashbackPaidTransaction").append(')')
    }
}
