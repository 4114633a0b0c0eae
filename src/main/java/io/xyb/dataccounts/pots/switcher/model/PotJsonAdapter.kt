/*
 * Maps a single pot between JSON and Pot. fromJson reads the seven known keys into nullable locals
 * and skips any other key. It checks that account_number was seen only after endObject, so every
 * field except the account number may be missing or null. toJson always writes all seven keys,
 * with round_up mapped to the roundup property.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class PotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number", "balance",
      "date_created", "goal", "name", "status", "round_up")

  /**
   * This non-null adapter is used only for account_number, the one required field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  /**
   * Shared by balance and goal, which both hold a MonetaryAmount.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "balance")

  /**
   * Shared by date_created, name and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateCreated")

  private val nullableRoundUpAdapter: JsonAdapter<RoundUp?> = moshi.adapter(RoundUp::class.java,
      emptySet(), "roundup")

  override fun fromJson(reader: JsonReader): Pot {
    var accountNumber: String? = null
    var balance: MonetaryAmount? = null
    var dateCreated: String? = null
    var goal: MonetaryAmount? = null
    var name: String? = null
    var status: String? = null
    var roundup: RoundUp? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for account_number is rejected at once, with an error naming both the
        // property and the key.
        0 -> accountNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> balance = nullableMonetaryAmountAdapter.fromJson(reader)
        2 -> dateCreated = nullableStringAdapter.fromJson(reader)
        3 -> goal = nullableMonetaryAmountAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> status = nullableStringAdapter.fromJson(reader)
        6 -> roundup = nullableRoundUpAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If account_number never appeared, construction fails with a missing-property error; a
    // duplicated key keeps its last value.
    return Pot(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        balance = balance,
        dateCreated = dateCreated,
        goal = goal,
        name = name,
        status = status,
        roundup = roundup
    )
  }

  /**
   * Throws for a null pot instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Pot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("balance")
    nullableMonetaryAmountAdapter.toJson(writer, value_.balance)
    writer.name("date_created")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.name("goal")
    nullableMonetaryAmountAdapter.toJson(writer, value_.goal)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("round_up")
    nullableRoundUpAdapter.toJson(writer, value_.roundup)
    writer.endObject()
  }

  /**
   * Capacity 25 is the exact label length: 21 prefix characters, 3 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Pot").append(')') }
}
