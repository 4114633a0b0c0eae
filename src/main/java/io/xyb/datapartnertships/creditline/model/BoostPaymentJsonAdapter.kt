/*
 * Converts a JSON object with "date", "transaction_amount", "type" and "status" into a
 * BoostPayment and back. All four fields are required. Each value goes through its own adapter
 * from the Moshi instance, so the encoding of dates, amounts and the two BoostPaymentEntity enums
 * depends on what that instance provides. Reading collects the values in local nullables and
 * builds the object only after the whole JSON object is consumed, so a failure never yields a
 * partial BoostPayment.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.io.IOException
import java.util.Date

import entity.BoostPaymentEntity

class BoostPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostPayment>() {
    /**
     * The position of each name here is the number matched in fromJson's when. The JSON key
     * "transaction_amount" maps to transactionAmount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "transaction_amount",
        "type", "status")

    /**
     * For this lookup to succeed, the Moshi instance must have an adapter for java.util.Date
     * available.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "transactionAmount")

    private val typeAdapter: JsonAdapter<BoostPaymentEntity.Type> =
        moshi.adapter(BoostPaymentEntity.Type::class.java, emptySet(), "type")
    private val statusAdapter: JsonAdapter<BoostPaymentEntity.Status> =
        moshi.adapter(BoostPaymentEntity.Status::class.java, emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoostPayment {
        reader.beginObject()
        var date: Date? = null
        var transactionAmount: MonetaryAmount? = null
        var type: BoostPaymentEntity.Type? = null
        var status: BoostPaymentEntity.Status? = null
        while (reader.hasNext()) {
            // A JSON null under any of the four keys throws at that key, and the error names both
            // the property and the JSON key. For example, "type": null fails before any later key
            // is read.
            when (reader.selectName(options)) {
                0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                    reader)
                1 -> transactionAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("transactionAmount", "transaction_amount", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> status = statusAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are checked here in declaration order, so an object missing
        // both date and status reports date.
        return BoostPayment(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            transactionAmount = transactionAmount ?: throw
                Util.missingProperty("transactionAmount", "transaction_amount", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BoostPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Keys are written in the same order as the options list, each through the adapter that
        // reads it, so the output uses the encodings fromJson expects.
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("transaction_amount")
        monetaryAmountAdapter.toJson(writer, value_.transactionAmount)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BoostPayment").append(')')
    }
}
