/*
 * Reads and writes ChargingDetails, in which all six keys are optional and nullable. fromJson
 * records which keys appeared in a bitmask. When all six are present, it calls the normal
 * constructor. Otherwise, it calls Kotlin's default-argument constructor through reflection and
 * passes the mask so that absent fields take their declared defaults. The reflected constructor is
 * cached across calls.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargingDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChargingDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number", "from_currency", "to_currency",
      "from_amount", "to_amount", "rate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  /**
   * The lookup is cached across calls. Two threads may both do the lookup at once; each stores the
   * same constructor, so the result is the same either way.
   */
  @Volatile
  private var constructorRef: Constructor<ChargingDetails>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChargingDetails").append(')') }

  override fun fromJson(reader: JsonReader): ChargingDetails {
    var accountNumber: String? = null
    var fromCurrency: String? = null
    var toCurrency: String? = null
    var fromAmount: String? = null
    var toAmount: String? = null
    var rate: String? = null
    // Each of the six low bits starts set, meaning "absent, use the default". Reading a key clears
    // its bit: bit 0 for account_number up to bit 5 for rate. An explicit JSON null still clears
    // the bit and passes null.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // accountNumber
          accountNumber = nullableStringAdapter.fromJson(reader)
          // For example, if only account_number and rate arrive, bits 0 and 5 are cleared. The
          // mask ends as 0xffffffde, and bits 1 to 4 ask for defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // fromCurrency
          fromCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // toCurrency
          toCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // fromAmount
          fromAmount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // toAmount
          toAmount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // rate
          rate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is the starting mask with all six low bits cleared, so it is reached only when
    // every key was read at least once.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All properties were present in the JSON.
      ChargingDetails(
        accountNumber = accountNumber,
        fromCurrency = fromCurrency,
        toCurrency = toCurrency,
        fromAmount = fromAmount,
        toAmount = toAmount,
        rate = rate
      )
    } else {
      val cachedConstructor: Constructor<ChargingDetails>? = this.constructorRef
      // The parameter list is the six String fields, then the Int mask, then the marker type. It
      // must match the data class's fields in order and count, or getDeclaredConstructor throws.
      val localConstructor: Constructor<ChargingDetails> = if (cachedConstructor == null) {
        val cs = arrayOfNulls<Class<*>?>(8)
        cs[0] = String::class.java
        cs[1] = String::class.java
        cs[2] = String::class.java
        cs[3] = String::class.java
        cs[4] = String::class.java
        cs[5] = String::class.java
        cs[6] = Int::class.javaPrimitiveType
        cs[7] = Util.DEFAULT_CONSTRUCTOR_MARKER
        ChargingDetails::class.java.getDeclaredConstructor(*cs).also{
          this.constructorRef = it}
      } else {
        cachedConstructor
      }
      // The trailing null fills the marker parameter. The mask tells the constructor which of the
      // six arguments to replace with their defaults.
      localConstructor.newInstance(
          accountNumber,
          fromCurrency,
          toCurrency,
          fromAmount,
          toAmount,
          rate,
          mask0,
          null
      )
    }
  }

  /**
   * All six keys are always written, and null fields are emitted through the nullable adapter
   * instead of being dropped.
   */
  override fun toJson(writer: JsonWriter, value_: ChargingDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("from_currency")
    nullableStringAdapter.toJson(writer, value_.fromCurrency)
    writer.name("to_currency")
    nullableStringAdapter.toJson(writer, value_.toCurrency)
    writer.name("from_amount")
    nullableStringAdapter.toJson(writer, value_.fromAmount)
    writer.name("to_amount")
    nullableStringAdapter.toJson(writer, value_.toAmount)
    writer.name("rate")
    nullableStringAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }
}
