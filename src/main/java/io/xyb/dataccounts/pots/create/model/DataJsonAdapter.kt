/*
 * Converts Data to and from JSON with Moshi, mapping each JSON key to its property and sharing one
 * adapter per value type. The nullable string adapter handles name, creation date and status, and
 * one MonetaryAmount adapter handles both goal and amount. accountNumber is the only required
 * field, so it gets a non-null adapter and explicit checks.
 */
package io.xyb.dataccounts.pots.create.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.dataccounts.pots.account.model.response.RoundUp
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@OptIn(ExperimentalStdlibApi::class)
internal class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * These positions match the when indices in fromJson, from 0 for account_name to 6 for
     * round_up, so reordering one without the other would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_name", "account_number", "account_created", "status", "goal", "amount", "round_up")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "goal")

    private val nullableRoundUpAdapter: JsonAdapter<RoundUp?> = moshi.adapter(RoundUp::class.java,
            emptySet(), "roundup")

    override fun fromJson(reader: JsonReader): Data {
        var accountName: String? = null
        var accountNumber: String? = null
        var dateCreated: String? = null
        var status: String? = null
        var goal: MonetaryAmount? = null
        var balance: MonetaryAmount? = null
        var roundup: RoundUp? = null
        reader.beginObject()
        // If a key appears twice in the object it is read again, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountName = nullableStringAdapter.fromJson(reader)
                // An explicit null for account_number fails at once with unexpectedNull, before
                // the rest of the object is read.
                1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> dateCreated = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                4 -> goal = nullableMonetaryAmountAdapter.fromJson(reader)
                5 -> balance = nullableMonetaryAmountAdapter.fromJson(reader)
                6 -> roundup = nullableRoundUpAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves accountNumber null, and this is reported as a missing
        // property only after the whole object has been read; every other field just stays null.
        return Data(
                accountName = accountName,
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "account_number", reader),
                dateCreated = dateCreated,
                status = status,
                goal = goal,
                balance = balance,
                roundup = roundup
        )
    }

    /**
     * Writes all seven keys in a fixed order under their JSON names rather than the property
     * names, so balance, for example, is written as amount.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_name")
        nullableStringAdapter.toJson(writer, value.accountName)
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("account_created")
        nullableStringAdapter.toJson(writer, value.dateCreated)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("goal")
        nullableMonetaryAmountAdapter.toJson(writer, value.goal)
        writer.name("amount")
        nullableMonetaryAmountAdapter.toJson(writer, value.balance)
        writer.name("round_up")
        nullableRoundUpAdapter.toJson(writer, value.roundup)
        writer.endObject()
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(Data): 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
