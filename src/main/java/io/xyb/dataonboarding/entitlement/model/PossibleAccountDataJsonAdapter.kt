/*
 * Converts PossibleAccountData to and from JSON with the keys currency and coordinate_countries.
 * While reading, it records in a bit mask which keys were seen. If both were, it calls the primary
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection so
 * that missing properties take their declared defaults. Writing always emits both keys.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class PossibleAccountDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PossibleAccountData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("currency", "coordinate_countries")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountCurrency")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "coordinateCountries")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<PossibleAccountData>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PossibleAccountData").append(')') }

  override fun fromJson(reader: JsonReader): PossibleAccountData {
    var accountCurrency: String? = null
    var coordinateCountries: List<String>? = null
    // Starts with every bit set; bit 0 stands for accountCurrency and bit 1 for
    // coordinateCountries, and a cleared bit means that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          coordinateCountries = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // All fields present: call the primary constructor; otherwise use the defaults constructor.
    return if (mask0 == -4) {
      // Reading both keys clears bits 0 and 1: -1 becomes -2 and then -4, which selects this
      // branch.
      PossibleAccountData(
        accountCurrency = accountCurrency,
        coordinateCountries = coordinateCountries,
      )
    } else {
      // The reflective constructor takes the two values, the mask and a marker parameter; it is
      // looked up once and cached, and two threads racing here just store equivalent constructors.
      val localConstructor: Constructor<PossibleAccountData> =
          this.constructorRef ?:
              PossibleAccountData::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only currency read, mask0 is -2, so bit 1 is still set and coordinateCountries takes
      // its default; the trailing null fills the marker slot.
      localConstructor.newInstance(
          accountCurrency,
          coordinateCountries,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PossibleAccountData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.accountCurrency)
    writer.name("coordinate_countries")
    nullableListOfStringAdapter.toJson(writer, value_.coordinateCountries)
    writer.endObject()
  }
}
