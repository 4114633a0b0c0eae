/*
 * Reads and writes JointAccountFunds as a JSON object with account_balance, available_balance and
 * reserved_balance keys. Every field is nullable, so unlike the holders adapter, fromJson never
 * throws for a null or missing key. It builds the object only after the whole JSON object has been
 * read. toJson writes all three keys back in a fixed order.
 */
package io.xyb.dataccounts.jointaccount.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JointAccountFundsJsonAdapter(moshi: Moshi) : JsonAdapter<JointAccountFunds>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): JointAccountFunds {
        var accountBalance: String? = null
        var availableBalance: String? = null
        var reservedBalance: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the key order given in init; a repeated key keeps the last
            // value.
            when (reader.selectName(this.options)) {
                // A JSON null and an absent key both give null; e.g. {"account_balance":"10.00"}
                // leaves the other two balances null.
                0 -> accountBalance = this.nullableStringAdapter.fromJson(reader)
                1 -> availableBalance = this.nullableStringAdapter.fromJson(reader)
                2 -> reservedBalance = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return JointAccountFunds(accountBalance, availableBalance, reservedBalance)
    }

    override fun toJson(writer: JsonWriter, value_: JointAccountFunds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("account_balance")
            this.nullableStringAdapter.toJson(writer, value_.accountBalance)
            writer.name("available_balance")
            this.nullableStringAdapter.toJson(writer, value_.availableBalance)
            writer.name("reserved_balance")
            this.nullableStringAdapter.toJson(writer, value_.reservedBalance)
            writer.endObject()
        }
    }

    init {
        this.options = JsonReader.Options.of("account_balance", "available_balance", "reserved_balance")
        // The last argument only labels error messages from this adapter.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "accountBalance")
    }

    override fun toString(): String {
        // 39 is 21 for "GeneratedJsonAdapter(", plus 17 for the class name, plus 1 for ")".
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("JointAccountFunds").append(')')
        return sb.toString()
    }
}
