/*
 * Reads and writes CreditBuilderConfigDataResponse JSON with Moshi, holding one typed adapter per
 * field type from the given Moshi instance. fromJson reads the keys in any order into locals and
 * constructs the object from the four configuration fields. It then sets message and status only
 * when those keys were present. toJson writes every key in a fixed order, including the two base
 * fields.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CreditBuilderConfigDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditBuilderConfigDataResponse>() {
    /**
     * Index order here matches the when branches in fromJson, running from 0 for the default
     * option to 5 for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default_savings_amount_option", "savings_amount_options", "credit_builder_fee",
        "term_length", "message", "status"
    )

    private val nullableSavingsAmountOptionAdapter: JsonAdapter<SavingsAmountOption?> =
        moshi.adapter(
            SavingsAmountOption::class.java, emptySet(),
            "defaultSavingsAmountOption"
        )

    /**
     * The list's element type is built with Types.newParameterizedType because a plain class
     * literal cannot carry the generic argument.
     */
    private val nullableListOfSavingsAmountOptionAdapter:
            JsonAdapter<List<SavingsAmountOption>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, SavingsAmountOption::class.java
            ),
            emptySet(), "savingsAmountOptions"
        )

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
        moshi.adapter(
            MonetaryAmount::class.java, emptySet(), "creditBuilderFee"
        )

    /**
     * This Int adapter is shared by both term_length and message.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "termLength")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreditBuilderConfigDataResponse {
        var defaultSavingsAmountOption: SavingsAmountOption? = null
        var savingsAmountOptions: List<SavingsAmountOption>? = null
        var creditBuilderFee: MonetaryAmount? = null
        var termLength: Int? = null
        var message: Int? = null
        // Only message and status get Specified flags: the other fields go to the constructor,
        // where null stands for missing, while these two must keep their prior value when absent.
        var messageSpecified = false
        var status: String? = null
        var statusSpecified = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defaultSavingsAmountOption =
                    nullableSavingsAmountOptionAdapter.fromJson(reader)
                1 -> savingsAmountOptions =
                    nullableListOfSavingsAmountOptionAdapter.fromJson(reader)
                2 -> creditBuilderFee = nullableMonetaryAmountAdapter.fromJson(reader)
                3 -> termLength = nullableIntAdapter.fromJson(reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSpecified = true
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSpecified = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every member to have been consumed, and the skip branch does that for
        // unrecognised keys.
        reader.endObject()
        return CreditBuilderConfigDataResponse(
            defaultSavingsAmountOption,
            savingsAmountOptions,
            creditBuilderFee,
            termLength
        ).apply {
            // For example, {"term_length": 12, "status": null} sets status to null explicitly,
            // while message keeps its existing value.
            if (messageSpecified) {
                this.message = message
            }
            if (statusSpecified) {
                this.status = status
            }
        }
    }

    /**
     * A null object throws, and the message tells callers to wrap the adapter with nullSafe to
     * write null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CreditBuilderConfigDataResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("default_savings_amount_option")
        nullableSavingsAmountOptionAdapter.toJson(writer, value_.defaultSavingsAmountOption)
        writer.name("savings_amount_options")
        nullableListOfSavingsAmountOptionAdapter.toJson(writer, value_.savingsAmountOptions)
        writer.name("credit_builder_fee")
        nullableMonetaryAmountAdapter.toJson(writer, value_.creditBuilderFee)
        writer.name("term_length")
        nullableIntAdapter.toJson(writer, value_.termLength)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is the exact length of the result: 21 for the prefix, 31 for the class name and 1 for
        // the closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("CreditBuilderConfigDataResponse")
            append(')')
        }
    }
}
