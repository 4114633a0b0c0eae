/*
 * Reads and writes ConfirmBoostInstalmentPlanRequest as a JSON object with snake_case keys.
 * fromJson walks the object one key at a time and matches each name against the options table. It
 * hands each value to a per-type adapter taken from the shared Moshi instance. The request is
 * built only after the object closes, and the optional reference is applied afterwards as a
 * property. toJson writes all five keys in a fixed order through the same adapters.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmBoostInstalmentPlanRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConfirmBoostInstalmentPlanRequest>() {
    /**
     * Positions in this table are the indices selectName returns, so their order must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_uuid",
        "credit_line_id", "transaction_id", "instalment_count", "quaritec_reference"
    )

    /**
     * One string adapter serves both required ID fields. The trailing name only describes the
     * property if Moshi reports that no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountUuid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "transactionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "instalmentCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): ConfirmBoostInstalmentPlanRequest {
        var accountUuid: String? = null
        var creditLineId: String? = null
        var transactionId: Long? = null
        var instalmentCount: Int? = null
        var quaritecReference: String? = null
        // Records whether the reference key appeared at all. An absent key leaves the request's
        // own value untouched, while an explicit JSON null still overwrites it with null.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, it is read again and the later value wins. A JSON null for any of
            // the four required keys throws at once, naming both the property and the JSON key.
            when (reader.selectName(options)) {
                0 -> accountUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
                1 -> creditLineId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditLineId", "credit_line_id",
                    reader)
                2 -> transactionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
                    "transaction_id", reader)
                3 -> instalmentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instalmentCount",
                    "instalment_count", reader)
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that were never seen throw missingProperty here, after the whole object
        // has been consumed. For example, an object holding only account_uuid fails on
        // credit_line_id first, because the checks run in argument order.
        val result = ConfirmBoostInstalmentPlanRequest(
            accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid", reader),
            creditLineId = creditLineId ?: throw Util.missingProperty("creditLineId", "credit_line_id", reader),
            transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transaction_id",
                reader),
            instalmentCount = instalmentCount ?: throw Util.missingProperty("instalmentCount", "instalment_count",
                reader)
        )
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConfirmBoostInstalmentPlanRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_uuid")
        stringAdapter.toJson(writer, value.accountUuid)
        writer.name("credit_line_id")
        stringAdapter.toJson(writer, value.creditLineId)
        writer.name("transaction_id")
        longAdapter.toJson(writer, value.transactionId)
        writer.name("instalment_count")
        intAdapter.toJson(writer, value.instalmentCount)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * The capacity 55 is the exact length of the label: 21 characters of prefix, 33 of type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ConfirmBoostInstalmentPlanRequest").append(')')
    }
}
