/*
 * Reads and writes GetCashbackInfoResponse as JSON through Moshi's streaming reader and writer.
 * fromJson matches each key to its index in the options table, reads the value through a delegate
 * adapter for its type, and keeps it in a local. Once the object closes, it builds the response
 * and sets message and status only if those keys appeared. toJson writes all seven keys in a fixed
 * order, including nulls.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

public class GetCashbackInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCashbackInfoResponse>() {
  /**
   * The order of these names fixes the indices 0 to 6 that selectName returns and that the when
   * branches use. Reordering one without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("percentage", "maximum_value",
      "show_tab", "show_promo", "payment_day_of_month", "message", "status")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "percentage")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "maximumValue")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTab")

  /**
   * Shared by payment_day_of_month and message, which are both read and written as nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentDayOfMonth")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): GetCashbackInfoResponse? {
    var percentage: Double? = null
    var maximumValue: MonetaryAmount? = null
    var showTab: Boolean? = null
    var showPromo: Boolean? = null
    var paymentDayOfMonth: Int? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from one sent as null. An absent message or status
    // leaves that property as it was after construction.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          percentage = nullableDoubleAdapter.fromJson(reader)
        }
        1 -> {
          maximumValue = nullableMonetaryAmountAdapter.fromJson(reader)
        }
        2 -> {
          showTab = nullableBooleanAdapter.fromJson(reader)
        }
        3 -> {
          showPromo = nullableBooleanAdapter.fromJson(reader)
        }
        4 -> {
          paymentDayOfMonth = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        6 -> {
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
    // No field is checked for presence here, so a payload missing required values still parses.
    // The failure shows up later, in toEntity.
    val result = GetCashbackInfoResponse(
        percentage = percentage,
        maximumValue = maximumValue,
        showTab = showTab,
        showPromo = showPromo,
        paymentDayOfMonth = paymentDayOfMonth
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: GetCashbackInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("maximum_value")
    nullableMonetaryAmountAdapter.toJson(writer, value_.maximumValue)
    writer.name("show_tab")
    nullableBooleanAdapter.toJson(writer, value_.showTab)
    writer.name("show_promo")
    nullableBooleanAdapter.toJson(writer, value_.showPromo)
    writer.name("payment_day_of_month")
    nullableIntAdapter.toJson(writer, value_.paymentDayOfMonth)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 23
   * for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetCashbackInfoResponse").append(')') }
}
