/*
 * Converts a TransactionFee to and from a JSON object, one key at a time. The constructor builds
 * the key table and one delegate adapter per value type from the supplied Moshi. fromJson matches
 * each incoming key to its index in that table and passes the value to the matching delegate.
 * toJson writes all nine keys in a fixed order through the same delegates. Properties of the same
 * type share a delegate: the BigDecimal one serves three fields, and the Boolean and String ones
 * serve two each.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.math.BigDecimal

/**
 * Generated JSON adapter for TransactionFee.
 */
class TransactionFeeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TransactionFee>() {

    private val options: JsonReader.Options
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal>
    private val nullableLongAdapter: JsonAdapter<Long>
    private val nullableBooleanAdapter: JsonAdapter<Boolean>
    private val nullableStringAdapter: JsonAdapter<String>
    private val nullableDoubleAdapter: JsonAdapter<Double>

    init {
        // The order of these names fixes the indexes tested in fromJson, from 0 for fee_amount up
        // to 8 for is_weekend_fee. Reordering this list without changing those branches would
        // store values in the wrong properties.
        options = JsonReader.Options.of(
                "fee_amount",
                "fee_settings_id",
                "is_static_fee",
                "description",
                "fee_type",
                "minimum_fee",
                "maximum_fee",
                "fee_percentage",
                "is_weekend_fee")
        // The last argument only labels the property in Moshi's error messages, and the other
        // delegates follow the same pattern.
        nullableBigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet(), "feeAmount")
        // Asks for the boxed Long rather than the primitive, because Moshi's standard boxed
        // adapters accept a JSON null and return null.
        nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "feeSettingsId")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isStaticFee")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "description")
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "feePercentage")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TransactionFee? {
        // Every property starts as null, so a key missing from the input leaves its property null
        // instead of raising an error.
        var feeAmount: BigDecimal? = null
        var feeSettingsId: Long? = null
        var isStaticFee: Boolean? = null
        var description: String? = null
        var feeType: String? = null
        var minimumFee: BigDecimal? = null
        var maximumFee: BigDecimal? = null
        var feePercentage: Double? = null
        var isWeekendFee: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key that is not
            // listed. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    feeAmount = nullableBigDecimalAdapter.fromJson(reader)

                }
                1 -> {
                    feeSettingsId = nullableLongAdapter.fromJson(reader)

                }
                2 -> {
                    isStaticFee = nullableBooleanAdapter.fromJson(reader)

                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)

                }
                4 -> {
                    feeType = nullableStringAdapter.fromJson(reader)

                }
                5 -> {
                    minimumFee = nullableBigDecimalAdapter.fromJson(reader)

                }
                6 -> {
                    maximumFee = nullableBigDecimalAdapter.fromJson(reader)

                }
                7 -> {
                    feePercentage = nullableDoubleAdapter.fromJson(reader)

                }
                8 -> {
                    isWeekendFee = nullableBooleanAdapter.fromJson(reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the unknown key's
                    // whole value, nested objects or arrays included, before hasNext is checked
                    // again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionFee(
                feeAmount = feeAmount,
                feeSettingsId = feeSettingsId,
                isStaticFee = isStaticFee,
                description = description,
                feeType = feeType,
                minimumFee = minimumFee,
                maximumFee = maximumFee,
                feePercentage = feePercentage,
                isWeekendFee = isWeekendFee
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TransactionFee?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are not left out: each key is always written, and the delegate decides
        // how its null value appears.
        writer.beginObject()
        writer.name("fee_amount")
        nullableBigDecimalAdapter.toJson(writer, value.feeAmount)

        writer.name("fee_settings_id")
        nullableLongAdapter.toJson(writer, value.feeSettingsId)

        writer.name("is_static_fee")
        nullableBooleanAdapter.toJson(writer, value.isStaticFee)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("fee_type")
        nullableStringAdapter.toJson(writer, value.feeType)

        writer.name("minimum_fee")
        nullableBigDecimalAdapter.toJson(writer, value.minimumFee)

        writer.name("maximum_fee")
        nullableBigDecimalAdapter.toJson(writer, value.maximumFee)

        writer.name("fee_percentage")
        nullableDoubleAdapter.toJson(writer, value.feePercentage)

        writer.name("is_weekend_fee")
        nullableBooleanAdapter.toJson(writer, value.isWeekendFee)

        writer.endObject()
    }

    /**
     * Used only to identify the adapter in debug output; 36 is just the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("TransactionFee").append(')')
        }.toString()
    }
}
