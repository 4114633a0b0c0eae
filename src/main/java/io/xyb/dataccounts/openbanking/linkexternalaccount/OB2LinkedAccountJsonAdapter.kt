/*
 * Converts OB2LinkedAccount to and from JSON for Moshi. Every field is a constructor argument, so
 * fromJson collects the values into locals and builds the object once at the end, without any
 * presence flags. Only name must be present and non-null; the other five fields may be absent or
 * null, and unknown keys are skipped.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class OB2LinkedAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OB2LinkedAccount>() {
  /**
   * Each name's position is the index matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name",
          "type",
          "account_number",
          "sort_code",
          "bic",
          "balance")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  /**
   * This single nullable adapter serves type, account_number, sort_code and bic.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")
  /**
   * Balance parsing is delegated to whatever adapter Moshi supplies for MonetaryAmount.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "balance")

  override fun toString(): String = "GeneratedJsonAdapter(" + "OB2LinkedAccount" + ")"

  override fun fromJson(reader: JsonReader): OB2LinkedAccount {
    var name: String? = null
    var type: String? = null
    var accountNumber: String? = null
    var sortCode: String? = null
    var bic: String? = null
    var balance: MonetaryAmount? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null name fails here, while an absent name fails only after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> accountNumber = nullableStringAdapter.fromJson(reader)
        3 -> sortCode = nullableStringAdapter.fromJson(reader)
        4 -> bic = nullableStringAdapter.fromJson(reader)
        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        5 -> balance = nullableMonetaryAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields that never appeared stay null, so an absent key and an explicit null produce
    // the same object.
    return OB2LinkedAccount(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type,
        accountNumber = accountNumber,
        sortCode = sortCode,
        bic = bic,
        balance = balance)
  }

  override fun toJson(writer: JsonWriter, value_: OB2LinkedAccount?) {
    // A null value throws; callers must use nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written, nulls included, in the same order as options.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("sort_code")
    nullableStringAdapter.toJson(writer, value_.sortCode)
    writer.name("bic")
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("balance")
    nullableMonetaryAmountAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }
}
