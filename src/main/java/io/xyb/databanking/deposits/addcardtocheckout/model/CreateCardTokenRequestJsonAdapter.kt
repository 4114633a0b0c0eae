/*
 * Converts CreateCardTokenRequest to and from JSON with Moshi. Reading collects each known key
 * into a local variable and rejects explicit nulls. It then builds the object in one of two ways:
 * by calling the primary constructor when "type" was present, or by calling the synthetic defaults
 * constructor through reflection so that "card" fills in the missing type. Writing always emits
 * all five keys in a fixed order.
 */
package io.xyb.databanking.deposits.addcardtocheckout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCardTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCardTokenRequest>() {
  /**
   * The index of each name here is the value selectName returns, so branches 0 to 4 in fromJson
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "expiry_year",
      "expiry_month", "cvv", "type")

  /**
   * One String adapter serves all five fields, because they are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNumber")

  @Volatile
  private var constructorRef: Constructor<CreateCardTokenRequest>? = null

  override fun fromJson(reader: JsonReader): CreateCardTokenRequest {
    var localConstructorRef = constructorRef
    var cardNumber: String? = null
    var expiryYear: String? = null
    var expiryMonth: String? = null
    var cvv: String? = null
    var type: String? = null
    // mask0 keeps one bit per constructor parameter, and a set bit means "use the default". All
    // bits start set. Only type, parameter 4 and so bit 0x10, has a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a key that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardNumber = stringAdapter.fromJson(reader)
          // A key that is present with an explicit null fails here. A key that is missing entirely
          // is reported later, by missingProperty.
          if (cardNumber == null) {
            throw Util.unexpectedNull("cardNumber", "number", reader)
          }
        }
        1 -> {
          expiryYear = stringAdapter.fromJson(reader)
          if (expiryYear == null) {
            throw Util.unexpectedNull("expiryYear", "expiry_year", reader)
          }
        }
        2 -> {
          expiryMonth = stringAdapter.fromJson(reader)
          if (expiryMonth == null) {
            throw Util.unexpectedNull("expiryMonth", "expiry_month", reader)
          }
        }
        3 -> {
          cvv = stringAdapter.fromJson(reader)
          if (cvv == null) {
            throw Util.unexpectedNull("cvv", "cvv", reader)
          }
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          // Clears bit 4 so that type is taken from the JSON and not from its default. For
          // example, -1 and 0xffffffef gives 0xffffffef.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffef only after branch 4 has run, and then type is known to be
    // non-null, so the direct constructor can be called.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateCardTokenRequest(
          cardNumber = cardNumber ?: throw Util.missingProperty("cardNumber", "number", reader),
          expiryYear = expiryYear ?: throw Util.missingProperty("expiryYear", "expiry_year", reader),
          expiryMonth = expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiry_month",
              reader),
          cvv = cvv ?: throw Util.missingProperty("cvv", "cvv", reader),
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = localConstructorRef ?: CreateCardTokenRequest::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Arguments are the five strings, then the mask, then null for the marker. When "type" was
      // absent, mask0 is still -1 with bit 4 set, so the null type is replaced by "card".
      return localConstructor.newInstance(
          cardNumber ?: throw Util.missingProperty("cardNumber", "number", reader),
          expiryYear ?: throw Util.missingProperty("expiryYear", "expiry_year", reader),
          expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiry_month", reader),
          cvv ?: throw Util.missingProperty("cvv", "cvv", reader),
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Writing is the reverse of reading. All five keys are always written, so the default type
   * "card" is sent explicitly.
   */
  override fun toJson(writer: JsonWriter, value_: CreateCardTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.cardNumber)
    writer.name("expiry_year")
    stringAdapter.toJson(writer, value_.expiryYear)
    writer.name("expiry_month")
    stringAdapter.toJson(writer, value_.expiryMonth)
    writer.name("cvv")
    stringAdapter.toJson(writer, value_.cvv)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 44 is only a sizing hint for the builder; the output text is fixed.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateCardTokenRequest").append(')') }
}
