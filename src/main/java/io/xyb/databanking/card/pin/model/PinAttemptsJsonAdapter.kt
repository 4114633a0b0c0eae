/*
 * Reads and writes PinAttempts JSON with Moshi while keeping the Kotlin defaults of the parameters
 * that have them. fromJson records in the bit mask mask0 which of those parameters appeared in the
 * input. If all of them appeared, it calls the normal constructor. Otherwise it reflectively calls
 * the synthetic defaults constructor with the mask, so the missing ones get their declared
 * defaults. toJson writes all four fields in order.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class PinAttemptsJsonAdapter(moshi: Moshi) : JsonAdapter<PinAttempts>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "cvv_tries",
          "pin_reveal",
          "pin_reveal_time",
          "pin_block_reason"
      )

  /**
   * The primitive int type means a JSON null read through it yields null, which fromJson then
   * rejects for cvvTries.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "cvvTries")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinReveal")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "pinRevealDate")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pinBlockReason")

  /**
   * Caches the looked-up defaults constructor. Two threads racing may both look it up, but they
   * store the same constructor, so the only cost is a repeated reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<PinAttempts>? = null

  public override fun toString(): String =
      buildString(33) {
        append("GeneratedJsonAdapter(").append("PinAttempts").append(')')
      }

  public override fun fromJson(reader: JsonReader): PinAttempts {
    var cvvTries: Int? = null
    var pinReveal: Boolean? = null
    var pinRevealDate: Date? = null
    var pinBlockReason: String? = null
    // Bit n set means parameter n still needs its default. Starting at -1 sets every bit, and
    // branches 1 to 3 clear bits 1, 2 and 3. Bit 0 stays set because cvvTries has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cvvTries = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cvvTries", "cvv_tries", reader)
        1 -> {
          pinReveal = nullableBooleanAdapter.fromJson(reader)
          // Clearing the bit here means an explicit JSON null yields a null pinReveal, not the
          // default false.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          pinRevealDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          pinBlockReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF1 is -1 with bits 1 to 3 cleared, meaning all three defaulted keys appeared. With
    // only pin_reveal present, the mask is 0xFFFFFFFD, so this check fails and the defaults path
    // fills pinRevealDate and pinBlockReason with null.
    if (mask0 == 0xFFFFFFF1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PinAttempts(
          cvvTries = cvvTries ?: throw Util.missingProperty("cvvTries", "cvv_tries", reader),
          pinReveal = pinReveal,
          pinRevealDate = pinRevealDate,
          pinBlockReason = pinBlockReason
      )
    }
    // Reflectively invoke the synthetic defaults constructor to support default values
    @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    val localConstructor: Constructor<PinAttempts>? = constructorRef ?:
        PinAttempts::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Date::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
    // The trailing mask and null marker match the synthetic constructor's extra parameters; it
    // uses the mask to pick defaults. A missing cvv_tries still throws before this call.
    return localConstructor!!.newInstance(
        cvvTries ?: throw Util.missingProperty("cvvTries", "cvv_tries", reader),
        pinReveal,
        pinRevealDate,
        pinBlockReason,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PinAttempts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cvv_tries")
    intAdapter.toJson(writer, value.cvvTries)
    writer.name("pin_reveal")
    nullableBooleanAdapter.toJson(writer, value.pinReveal)
    writer.name("pin_reveal_time")
    nullableDateAdapter.toJson(writer, value.pinRevealDate)
    writer.name("pin_block_reason")
    nullableStringAdapter.toJson(writer, value.pinBlockReason)
    writer.endObject()
  }
}
