/*
 * Reads and writes Citizenship JSON with Moshi, sharing one nullable adapter per value type across
 * fields. fromJson collects each known key into a local. It tracks in mask0 which of the four
 * parameters with Kotlin defaults (id, name, countryIso2, countryIso3) were present. When all four
 * were seen, the normal constructor runs. Otherwise the synthetic defaults constructor is found
 * once by reflection, cached in constructorRef and called with the mask, so absent parameters take
 * their defaults. toJson writes all ten keys in a fixed order, nulls included.
 */
package io.xyb.dataonboarding.citizenship.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CitizenshipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Citizenship>() {
  /**
   * A name's position in this list is the index selectName returns, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "dial",
      "countryIso2", "countryIso3", "registration_allowed", "registration_show", "dial_show",
      "deposit_avs_disabled", "show_terms")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "registrationAllowed")

  @Volatile
  private var constructorRef: Constructor<Citizenship>? = null

  override fun fromJson(reader: JsonReader): Citizenship {
    var id: Int? = null
    var name: String? = null
    var dial: String? = null
    var countryIso2: String? = null
    var countryIso3: String? = null
    var registrationAllowed: Boolean? = null
    var registrationShow: Boolean? = null
    var dialShow: Boolean? = null
    var depositAvsDisabled: Boolean? = null
    var showTerms: Boolean? = null
    // Starts with every bit set. Reading id, name, countryIso2 or countryIso3 clears bit 0, 1, 3
    // or 4 (values 1, 2, 8, 16). A bit still set later means that parameter takes its default. An
    // explicit JSON null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        // dial and the boolean fields have no defaults, so they leave mask0 alone and stay null
        // when absent.
        2 -> dial = nullableStringAdapter.fromJson(reader)
        3 -> {
          countryIso2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          countryIso3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> registrationAllowed = nullableBooleanAdapter.fromJson(reader)
        6 -> registrationShow = nullableBooleanAdapter.fromJson(reader)
        7 -> dialShow = nullableBooleanAdapter.fromJson(reader)
        8 -> depositAvsDisabled = nullableBooleanAdapter.fromJson(reader)
        9 -> showTerms = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 1+2+8+16 = 27 from -1 gives 0xffffffe4, so this holds only when all four defaulted
    // keys were read. For example, JSON without name leaves 0xffffffe6 with bit 1 still set, so
    // the reflective path runs.
    if (mask0 == 0xffffffe4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Citizenship(
          id,
          name,
          dial,
          countryIso2,
          countryIso3,
          registrationAllowed,
          registrationShow,
          dialShow,
          depositAvsDisabled,
          showTerms
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Citizenship> = this.constructorRef ?:
        Citizenship::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared order. mask0 then tells the synthetic constructor which
    // defaults to apply, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        name,
        dial,
        countryIso2,
        countryIso3,
        registrationAllowed,
        registrationShow,
        dialShow,
        depositAvsDisabled,
        showTerms,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Citizenship?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("dial")
    nullableStringAdapter.toJson(writer, value.dial)
    writer.name("countryIso2")
    nullableStringAdapter.toJson(writer, value.countryIso2)
    writer.name("countryIso3")
    nullableStringAdapter.toJson(writer, value.countryIso3)
    writer.name("registration_allowed")
    nullableBooleanAdapter.toJson(writer, value.registrationAllowed)
    writer.name("registration_show")
    nullableBooleanAdapter.toJson(writer, value.registrationShow)
    writer.name("dial_show")
    nullableBooleanAdapter.toJson(writer, value.dialShow)
    writer.name("deposit_avs_disabled")
    nullableBooleanAdapter.toJson(writer, value.depositAvsDisabled)
    writer.name("show_terms")
    nullableBooleanAdapter.toJson(writer, value.showTerms)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Citizenship").append(')')
    }
}
