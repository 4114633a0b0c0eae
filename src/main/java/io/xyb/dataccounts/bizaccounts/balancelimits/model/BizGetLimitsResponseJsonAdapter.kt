/*
 * Converts BizGetLimitsResponse to and from JSON, nesting the BalanceLimit adapter for both the
 * single current limit and the list of possible limits. fromJson reads keys in any order and skips
 * unknown names. It builds the object from current_limit and possible_new_limits, then assigns
 * message and status only if those keys were present. current_limit is the only required key.
 * toJson always writes all four keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.balancelimits.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BizGetLimitsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BizGetLimitsResponse>() {
  /**
   * The positions here are the branch numbers in fromJson: 0 current_limit, 1 possible_new_limits,
   * 2 message, 3 status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_limit",
      "possible_new_limits", "message", "status")

  private val balanceLimitAdapter: JsonAdapter<BalanceLimit> =
      moshi.adapter(BalanceLimit::class.java, emptySet(), "currentLimit")

  /**
   * newParameterizedType describes List<BalanceLimit>, so Moshi returns a list adapter that reads
   * each element with BalanceLimit's adapter and accepts a JSON null for the whole list.
   */
  private val nullableListOfBalanceLimitAdapter: JsonAdapter<List<BalanceLimit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BalanceLimit::class.java), emptySet(),
      "possibleNewLimits")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BizGetLimitsResponse").append(')') }

  override fun fromJson(reader: JsonReader): BizGetLimitsResponse {
    var currentLimit: BalanceLimit? = null
    var possibleNewLimits: List<BalanceLimit>? = null
    var message: Int? = null
    var status: String? = null
    // Present-key flags: an absent key leaves the property's default, while an explicit null
    // overwrites it.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // A null current_limit throws here; errors from the nested BalanceLimit read, such as a
          // missing is_selectable, propagate unchanged.
          0 -> currentLimit = balanceLimitAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentLimit", "current_limit", reader)
          // No flag is needed because the field is a constructor argument: an absent key and an
          // explicit null both give null.
          1 -> possibleNewLimits = nullableListOfBalanceLimitAdapter.fromJson(reader)
          2 -> {
            message = nullableIntAdapter.fromJson(reader)
            message_set = true
          }
          3 -> {
            status = nullableStringAdapter.fromJson(reader)
            status_set = true
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()

    // Example: {"current_limit": {...}, "status": "ok"} builds a response with possibleNewLimits
    // null, status "ok" and message untouched.
    return BizGetLimitsResponse(
        currentLimit = currentLimit ?: throw Util.missingProperty("currentLimit",
            "current_limit", reader),
        possibleNewLimits = possibleNewLimits
    ).apply {
      if (message_set) {
          this.message = message }
      if (status_set) {
          this.status = status }
    }
  }

  /**
   * A null value throws rather than writing JSON null; callers needing that wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BizGetLimitsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_limit")
    balanceLimitAdapter.toJson(writer, value_.currentLimit)

    writer.name("possible_new_limits")
    nullableListOfBalanceLimitAdapter.toJson(writer, value_.possibleNewLimits)

    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.endObject()
  }
}
