/*
 * Converts between JSON objects and OfflineFunds by mapping five snake_case keys to nullable
 * string properties, all through one string adapter. fromJson accepts the keys in any order, skips
 * unknown ones, and tracks in a bitmask which keys it saw. If all five were present it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor, found by reflection
 * and then cached, so absent keys take the class's defaults. toJson writes the keys in a fixed
 * order.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfflineFundsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineFunds>() {
  /**
   * selectName returns an index into this list, so the order must match the when branches in
   * fromJson: index 0 is account_balance and index 4 is reserved_balance.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_balance",
      "available_balance", "currency", "currency_symbol", "reserved_balance")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountBalance")

  @Volatile
  private var constructorRef: Constructor<OfflineFunds>? = null

  override fun fromJson(reader: JsonReader): OfflineFunds {
    var accountBalance: String? = null
    var availableBalance: String? = null
    var currency: String? = null
    var currencySymbol: String? = null
    var reservedBalance: String? = null
    // The mask starts with every bit set, and each recognized key clears its own bit (bit 0 for
    // index 0 up to bit 4). A set bit therefore means the key was absent. A key whose JSON value
    // is null still clears its bit and stores null explicitly.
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
          accountBalance = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          availableBalance = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          currencySymbol = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          reservedBalance = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, which happens only when all five keys
    // appeared. For example, if only currency and reserved_balance are present, bits 2 and 4 are
    // cleared, the mask is 0xffffffeb, and the reflective branch runs.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return OfflineFunds(
          accountBalance = accountBalance,
          availableBalance = availableBalance,
          currency = currency,
          currencySymbol = currencySymbol,
          reservedBalance = reservedBalance
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OfflineFunds> = this.constructorRef ?:
          OfflineFunds::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask is passed as the Kotlin defaults bitmask, where a set bit makes that parameter
      // take its declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          accountBalance,
          availableBalance,
          currency,
          currencySymbol,
          reservedBalance,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfflineFunds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_balance")
    nullableStringAdapter.toJson(writer, value_.accountBalance)
    writer.name("available_balance")
    nullableStringAdapter.toJson(writer, value_.availableBalance)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("currency_symbol")
    nullableStringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("reserved_balance")
    nullableStringAdapter.toJson(writer, value_.reservedBalance)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the text: 21 characters for the prefix, 12 for the name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OfflineFunds").append(')') }
}
