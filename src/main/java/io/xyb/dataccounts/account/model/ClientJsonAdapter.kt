/*
 * Converts Client to and from JSON; all four of its properties are nullable, and the constructor
 * has defaults for them. fromJson records in mask0 which keys appeared. When all four did, it
 * calls the constructor directly. Otherwise it calls the synthetic defaults constructor that
 * Kotlin provides for default arguments, passing the mask so that defaults fill the absent
 * parameters. That constructor is looked up once and cached in constructorRef.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Client>() {
  /**
   * Key status maps to property clientStatus, and is_referred maps to hasBeenReferred.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference", "status",
      "is_referred", "profile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasBeenReferred")

  private val nullableClientProfileAdapter: JsonAdapter<ClientProfile?> = moshi.adapter(ClientProfile::class.java, emptySet(), "profile")

  /**
   * Volatile makes a cached constructor visible to other threads. Two threads racing at first use
   * each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Client>? = null

  override fun fromJson(reader: JsonReader): Client {
    var quaritecReference: String? = null
    var status: String? = null
    var hasBeenReferred: Boolean? = null
    var profile: ClientProfile? = null
    // Each bit of mask0 starts set, meaning "use the default". Reading key i clears bit i, whether
    // or not the value was null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasBeenReferred = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          profile = nullableClientProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only status and profile clears bits 1 and 3, leaving 0xfffffff5. This
    // check then fails, and the defaults constructor receives that mask, so the first and third
    // parameters take their defaults. An explicit JSON null still counts as present and is passed
    // as null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Client(
          quaritecReference = quaritecReference,
          clientStatus = status,
          hasBeenReferred = hasBeenReferred,
          profile = profile
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Client::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          ClientProfile::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          quaritecReference,
          status,
          hasBeenReferred,
          profile,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Client?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.clientStatus)
    writer.name("is_referred")
    nullableBooleanAdapter.toJson(writer, value_.hasBeenReferred)
    writer.name("profile")
    nullableClientProfileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Client").append(')') }
}
