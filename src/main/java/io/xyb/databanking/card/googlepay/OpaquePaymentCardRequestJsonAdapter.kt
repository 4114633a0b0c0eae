/*
 * Converts OpaquePaymentCardRequest to and from JSON. card_id is required, and provider falls back
 * to the class default. The third key fills a nullable reference property that the class inherits
 * from Request instead of taking it in its constructor. fromJson first collects the values, then
 * chooses a constructor from a bitmask, and only then assigns the reference.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpaquePaymentCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OpaquePaymentCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "provider",
      "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  @Volatile
  private var constructorRef: Constructor<OpaquePaymentCardRequest>? = null

  override fun fromJson(reader: JsonReader): OpaquePaymentCardRequest {
    var cardId: Long? = null
    var provider: String? = null
    var quaritecReference: String? = null
    // Presence is tracked separately because a null value alone cannot tell a missing key from an
    // explicit JSON null.
    var quaritecReference_isSet = false
    reader.beginObject()
    // A set bit marks a parameter that should take its default, so -1 starts with every parameter
    // defaulted.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id",
              reader)
        }
        1 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
          // Clearing bit 1, the position of provider, turns -1 into -3. cardId has no default, so
          // no bit is ever cleared for it.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: OpaquePaymentCardRequest
    // -3 means provider was read, so a body such as {"card_id":5,"provider":"X"} goes straight to
    // the ordinary constructor.
    if (mask0 == -3) {
      if (cardId == null) {
        throw Util.missingProperty("cardId", "card_id", reader)
      }
      result = OpaquePaymentCardRequest(
          cardId = cardId,
          provider = provider as String
      )
    } else {
      // When provider is absent, the Kotlin default-arguments constructor, which takes the mask
      // and a marker, is looked up by reflection and cached in constructorRef for later calls.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        val parameterTypes = arrayOf<Class<*>>(
            Long::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER!!)
        localConstructor = OpaquePaymentCardRequest::class.java.getDeclaredConstructor(*parameterTypes)
            .apply {
          this@OpaquePaymentCardRequestJsonAdapter.constructorRef = this
        }
      }

      if (cardId == null) {
        // A JSON null for card_id has already thrown above, so this handles only a key that is
        // absent.
        throw Util.missingProperty("cardId", "card_id", reader)
      }
      // provider is passed as null with bit 1 still set, which makes the constructor apply
      // "GOOGLE".
      result = localConstructor.newInstance(cardId, provider, mask0, null)
    }
    // The reference is assigned only when its key was present, so an absent key leaves the value
    // that Request gives the instance.
    if (quaritecReference_isSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: OpaquePaymentCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    longAdapter.toJson(writer, value_.cardId)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OpaquePaymentCardRequest").append(')')
  }
}
