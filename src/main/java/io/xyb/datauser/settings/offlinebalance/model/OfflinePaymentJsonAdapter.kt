/*
 * Converts between JSON objects and OfflinePayment across six keys, using one shared string
 * adapter and one Date adapter. fromJson reads keys in any order, skips unknown ones and records
 * each key it sees in a bitmask. When all six appear it calls the constructor directly. Otherwise
 * it calls the cached defaults constructor, which it looks up by reflection on first use. The JSON
 * key currency_from corresponds to the property named currency in both directions.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class OfflinePaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflinePayment>() {
  /**
   * The indices returned by selectName follow this order. Index 4 (currency_from) fills the local
   * currencyFrom, which is later passed to the currency parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "other_party_name",
      "payment_type", "date", "currency_from", "direction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "amount")

  /**
   * This adapter is obtained from the supplied Moshi instance, so that instance must be able to
   * produce an adapter for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  @Volatile
  private var constructorRef: Constructor<OfflinePayment>? = null

  override fun fromJson(reader: JsonReader): OfflinePayment {
    var amount: String? = null
    var otherPartyName: String? = null
    var paymentType: String? = null
    var date: Date? = null
    var currencyFrom: String? = null
    var direction: String? = null
    // The mask starts at -1, and each of the six keys clears one bit, from bit 0 for amount to bit
    // 5 for direction. Any bit still set marks a key the JSON lacked.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          otherPartyName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          paymentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          date = nullableDateAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          currencyFrom = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          direction = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was seen. For example, if
    // the JSON holds only amount and date, bits 0 and 3 are cleared and the mask is 0xfffffff6.
    // The other four fields then take their declared default of null.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return OfflinePayment(
          amount = amount,
          otherPartyName = otherPartyName,
          paymentType = paymentType,
          date = date,
          currency = currencyFrom,
          direction = direction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OfflinePayment> = this.constructorRef ?:
          OfflinePayment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Date::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A set bit in the mask makes that parameter use its default, and the final null fills the
      // marker parameter.
      return localConstructor.newInstance(
          amount,
          otherPartyName,
          paymentType,
          date,
          currencyFrom,
          direction,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfflinePayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("other_party_name")
    nullableStringAdapter.toJson(writer, value_.otherPartyName)
    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value_.date)
    writer.name("currency_from")
    // The property currency is written back under the key currency_from, the same key fromJson
    // reads it from.
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("direction")
    nullableStringAdapter.toJson(writer, value_.direction)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the text: 21 characters for the prefix, 14 for the name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OfflinePayment").append(')') }
}
