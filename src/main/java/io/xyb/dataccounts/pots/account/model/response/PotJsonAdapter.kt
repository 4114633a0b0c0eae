/*
 * Maps Pot objects to and from a JSON object with six keys, each handled by a sub-adapter taken
 * from the supplied Moshi. fromJson gathers values into nullable locals in whatever order the keys
 * arrive, then constructs a Pot. account_number, name, date_created and balance are required,
 * while goal and round_up may be null or missing. toJson writes all six keys in a fixed order.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class PotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pot>() {

    /**
     * Index positions drive the when branches below: 0 account_number, 1 name, 2 date_created, 3
     * goal, 4 round_up, 5 balance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_number",
        "name", "date_created",
        "goal", "round_up", "balance"
    )

    /**
     * Shared by account_number and name, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "accountNumber"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(), "date"
    )

    /**
     * goal and balance use separate MonetaryAmount adapters; only the result for balance is
     * checked for null.
     */
    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(
        MonetaryAmount::class.java,
        emptySet(), "goal"
    )

    private val nullableRoundUpAdapter: JsonAdapter<RoundUp> = moshi.adapter(
        RoundUp::class.java,
        emptySet(), "roundUp"
    )

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(
        MonetaryAmount::class.java,
        emptySet(), "balance"
    )

    override fun fromJson(reader: JsonReader): Pot {
        var accountNumber: String? = null
        var name: String? = null
        var date: Date? = null
        var goal: MonetaryAmount? = null
        var roundUp: RoundUp? = null
        var balance: MonetaryAmount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date_created", reader)
                // No null check: a JSON null, like an absent key, leaves goal or roundUp null in
                // the Pot.
                3 -> goal = nullableMonetaryAmountAdapter.fromJson(reader)
                4 -> roundUp = nullableRoundUpAdapter.fromJson(reader)
                5 -> balance = monetaryAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balance", "balance", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Input with account_number, name and date_created but no balance stops here with
        // missingProperty for balance.
        return Pot(
            accountNumber = accountNumber
                ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            date = date ?: throw Util.missingProperty("date", "date_created", reader),
            goal = goal,
            roundUp = roundUp,
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("date_created")
        dateAdapter.toJson(writer, value_.date)
        // Null goal and round_up values are handed to their adapters as-is rather than being left
        // out.
        writer.name("goal")
        nullableMonetaryAmountAdapter.toJson(writer, value_.goal)
        writer.name("round_up")
        nullableRoundUpAdapter.toJson(writer, value_.roundUp)
        writer.name("balance")
        monetaryAmountAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Pot)"
}
