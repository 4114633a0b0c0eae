/*
 * Reads and writes PotResponse JSON, covering the constructor keys pot and
 * recurring_payments_count plus message and status, which are properties assigned after
 * construction. fromJson records both the values and whether each of those two keys appeared,
 * builds the object from the required fields, then applies the extra ones. toJson writes all four
 * keys.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PotResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PotResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "pot",
        "recurring_payments_count",
        "message",
        "status"
    )

    /**
     * pot is decoded by whatever adapter Moshi supplies for Pot, so the nested parsing rules come
     * from there.
     */
    private val potAdapter: JsonAdapter<Pot> = moshi.adapter(Pot::class.java, emptySet(), "pot")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "recurringPaymentsCount"
    )

    /**
     * message is read as a nullable Int through the boxed type, and status as a nullable String.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "message"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): PotResponse {
        var pot: Pot? = null
        var recurringPaymentsCount: Int? = null
        var message: Int? = null
        var status: String? = null
        // These flags separate an absent key from an explicit null: {"status":null} sets
        // setByStatus with status null, so the property is assigned null.
        var setByMessage = false
        var setByStatus = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pot = potAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pot", "pot", reader)
                // A count of 3 parses to 3; a null or missing count fails, so every built response
                // has the field.
                1 -> recurringPaymentsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "recurringPaymentsCount",
                        "recurring_payments_count", reader
                    )
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    setByMessage = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    setByStatus = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both constructor fields must be known before the object exists, which is why message and
        // status are held back until after this call.
        val response = PotResponse(
            pot = pot ?: throw Util.missingProperty("pot", "pot", reader),
            recurringPaymentsCount = recurringPaymentsCount
                ?: throw Util.missingProperty(
                    "recurringPaymentsCount",
                    "recurring_payments_count", reader
                )
        )
        // Inherited fields are only overwritten when present in the JSON, keeping their defaults otherwise.
        if (setByMessage) {
            response.message = message
        }
        if (setByStatus) {
            response.status = status
        }
        return response
    }

    override fun toJson(writer: JsonWriter, value_: PotResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pot")
        potAdapter.toJson(writer, value_.pot)
        writer.name("recurring_payments_count")
        intAdapter.toJson(writer, value_.recurringPaymentsCount)
        // The message and status names are always written, whatever their values.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PotResponse)"
}
