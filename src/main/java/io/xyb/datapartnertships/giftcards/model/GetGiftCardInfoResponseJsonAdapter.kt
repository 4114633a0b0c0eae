/*
 * Reads and writes the gift-card summary response as a JSON object with four data keys plus the
 * inherited message and status. fromJson maps each key through the options table to a delegate
 * adapter and skips unknown keys. It builds the object from the four data fields and then assigns
 * message and status only if they appeared. toJson always emits all six keys in a fixed order and
 * rejects a null value.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetGiftCardInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetGiftCardInfoResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so branches 0 to 5 depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("giftCardsAvailable",
      "brandsAvailable", "maxCashbackPercentage", "paymentDayOfMonth", "message", "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "giftCardsAvailable")

  /**
   * This single Int adapter serves brandsAvailable, paymentDayOfMonth and message alike.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "brandsAvailable")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "maxCashbackPercentage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetGiftCardInfoResponse {
    var giftCardsAvailable: Boolean? = null
    var brandsAvailable: Int? = null
    var maxCashbackPercentage: Double? = null
    var paymentDayOfMonth: Int? = null
    var message: Int? = null
    var status: String? = null
    // The flags separate an absent key, which keeps the inherited default, from an explicit null,
    // which assigns null.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> giftCardsAvailable = nullableBooleanAdapter.fromJson(reader)
        1 -> brandsAvailable = nullableIntAdapter.fromJson(reader)
        2 -> maxCashbackPercentage = nullableDoubleAdapter.fromJson(reader)
        // Missing required keys are not rejected here. They stay null and fail later in toEntity
        // with JsonDataException.
        3 -> paymentDayOfMonth = nullableIntAdapter.fromJson(reader)
        4 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        5 -> {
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
    // Only the four data fields are constructor parameters, so message and status are applied
    // afterwards.
    return GetGiftCardInfoResponse(
        giftCardsAvailable = giftCardsAvailable,
        brandsAvailable = brandsAvailable,
        maxCashbackPercentage = maxCashbackPercentage,
        paymentDayOfMonth = paymentDayOfMonth
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: GetGiftCardInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giftCardsAvailable")
    nullableBooleanAdapter.toJson(writer, value.giftCardsAvailable)
    writer.name("brandsAvailable")
    nullableIntAdapter.toJson(writer, value.brandsAvailable)
    writer.name("maxCashbackPercentage")
    nullableDoubleAdapter.toJson(writer, value.maxCashbackPercentage)
    writer.name("paymentDayOfMonth")
    nullableIntAdapter.toJson(writer, value.paymentDayOfMonth)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The capacity 45 matches the output length: 21 for the prefix, 23 for the type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetGiftCardInfoResponse").append(')')
    }
}
