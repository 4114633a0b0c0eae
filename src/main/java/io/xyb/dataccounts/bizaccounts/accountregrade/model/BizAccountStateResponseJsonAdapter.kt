/*
 * Converts BizAccountStateResponse to and from a JSON object with snake_case keys, handing each
 * field to a sub-adapter that is resolved once from the Moshi instance when the adapter is built.
 * fromJson accepts keys in any order and reads them into local variables. It then builds the
 * object from the three constructor fields and afterwards assigns message and status, but only if
 * their keys appeared. toJson writes all five keys in a fixed order. Only current_max_balance is
 * required: an explicit null or a missing key makes the read fail.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class BizAccountStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BizAccountStateResponse>() {
  /**
   * Index order must match the branches in fromJson: selectName returns 0 for regrade_status
   * through 4 for status, and -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("regrade_status",
      "grace_period_end_date", "current_max_balance", "message", "status")

  /**
   * Shared by regrade_status and status; the last argument only names the property in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "regradeStatus")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "gracePeriodEndDate")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "currentMaxBalance")

  /**
   * javaObjectType selects the boxed Integer adapter, so a JSON null reads as null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BizAccountStateResponse").append(')') }

  override fun fromJson(reader: JsonReader): BizAccountStateResponse {
    var regradeStatus: String? = null
    var gracePeriodEndDate: Date? = null
    var currentMaxBalance: MonetaryAmount? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from one present with null: only a present key
    // overwrites the property after construction.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> regradeStatus = nullableStringAdapter.fromJson(reader)
          1 -> gracePeriodEndDate = nullableDateAdapter.fromJson(reader)
          // A present key holding null fails here, naming both the property and the JSON key; an
          // absent key is caught at construction below.
          2 -> currentMaxBalance = monetaryAmountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentMaxBalance", "current_max_balance", reader)
          3 -> {
            message = nullableIntAdapter.fromJson(reader)
            message_set = true
          }
          4 -> {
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

    // Example: {"current_max_balance": {...}, "message": null} sets message to null and leaves
    // status at its default, because status never appeared.
    return BizAccountStateResponse(
        regradeStatus = regradeStatus,
        gracePeriodEndDate = gracePeriodEndDate,
        currentMaxBalance = currentMaxBalance ?:
            throw Util.missingProperty("currentMaxBalance", "current_max_balance", reader)
    ).apply {
      if (message_set) {
          this.message = message }
      if (status_set) {
          this.status = status }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BizAccountStateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("regrade_status")
    nullableStringAdapter.toJson(writer, value_.regradeStatus)

    writer.name("grace_period_end_date")
    nullableDateAdapter.toJson(writer, value_.gracePeriodEndDate)

    writer.name("current_max_balance")
    monetaryAmountAdapter.toJson(writer, value_.currentMaxBalance)

    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.endObject()
  }
}
