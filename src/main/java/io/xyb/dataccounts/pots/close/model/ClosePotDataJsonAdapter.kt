/*
 * Reads and writes ClosePotData as a JSON object through Moshi, sending every value through one
 * shared String adapter. fromJson collects the three keys into nullable locals in whatever order
 * they arrive. It builds the object only after the whole JSON object has been consumed. toJson
 * always writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClosePotDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePotData>() {
  /**
   * The index order here must match the when branches below: selectName returns 0, 1 or 2 for
   * these keys and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_name", "account_number",
      "account_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountName")

  override fun fromJson(reader: JsonReader): ClosePotData {
    var accountName: String? = null
    var accountNumber: String? = null
    var accountStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once rather than left for the missing-key check,
        // and a repeated key simply overwrites the earlier value.
        0 -> accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
            "account_name", reader)
        1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
            "account_number", reader)
        2 -> accountStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountStatus",
            "account_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were never seen are still null, so each absent one throws missingProperty here;
    // for example, {"account_name":"a"} fails on accountNumber.
    return ClosePotData(
        accountName = accountName ?: throw Util.missingProperty("accountName", "account_name",
            reader),
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        accountStatus = accountStatus ?: throw Util.missingProperty("accountStatus",
            "account_status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClosePotData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("account_status")
    stringAdapter.toJson(writer, value_.accountStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClosePotData").append(')') }
}
