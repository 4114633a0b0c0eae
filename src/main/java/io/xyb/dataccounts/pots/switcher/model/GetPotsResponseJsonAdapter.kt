/*
 * Converts GetPotsResponse to and from a JSON object with the keys pot_list, max_pots_limit,
 * global_balance, message and status. fromJson walks the object once, storing each recognised
 * value in a local and skipping unknown keys. It builds the response from the first three values.
 * It sets message and status afterwards because they belong to BaseResponse rather than the
 * constructor. toJson writes all five keys in the same order.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class GetPotsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPotsResponse>() {
  /**
   * Indices follow this order, from pot_list at 0 to status at 4, so inserting a key here shifts
   * every later when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pot_list", "max_pots_limit",
      "global_balance", "message", "status")

  private val nullableListOfPotAdapter: JsonAdapter<List<Pot>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Pot::class.java), emptySet(),
      "pots")

  /**
   * One nullable Int adapter serves both max_pots_limit and message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "potLimit")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "globalBalance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetPotsResponse {
    var pots: List<Pot>? = null
    var potLimit: Int? = null
    var globalBalance: MonetaryAmount? = null
    var message: Int? = null
    var status: String? = null
    // Without these flags an absent message or status would overwrite the inherited value with
    // null. With them, only a key that is actually present is applied, even when its value is
    // null.
    var message_isSet = false
    var status_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pots = nullableListOfPotAdapter.fromJson(reader)
        1 -> potLimit = nullableIntAdapter.fromJson(reader)
        2 -> globalBalance = nullableMonetaryAmountAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_isSet = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetPotsResponse(
        pots = pots ?: null,
        potLimit = potLimit,
        globalBalance = globalBalance
    )
    if (message_isSet) {
      result.message = message
    }
    if (status_isSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetPotsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to the writer, which emits or omits them according to its
    // serializeNulls setting.
    writer.beginObject()
    writer.name("pot_list")
    nullableListOfPotAdapter.toJson(writer, value_.pots)
    writer.name("max_pots_limit")
    nullableIntAdapter.toJson(writer, value_.potLimit)
    writer.name("global_balance")
    nullableMonetaryAmountAdapter.toJson(writer, value_.globalBalance)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetPotsResponse").append(')') }
}
