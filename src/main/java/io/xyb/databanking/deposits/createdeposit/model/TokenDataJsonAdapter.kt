/*
 * Converts TokenData to and from a JSON object for Moshi, with every field required. fromJson
 * stores each value by its index in options and skips unknown keys. After closing the object it
 * throws if any of the three keys was never seen. toJson always writes all three keys in a fixed
 * order.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenData>() {
  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson, so reordering this list alone
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "protocol_version",
      "signed_message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signature")

  override fun fromJson(reader: JsonReader): TokenData? {
    var signature: String? = null
    var protocolVersion: String? = null
    var signedMessage: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // One shared String adapter reads all three keys, and a JSON null for any of them throws
        // unexpectedNull at once.
        0 -> signature = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("signature", "signature", reader)
        1 -> protocolVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("protocolVersion", "protocol_version", reader)
        2 -> signedMessage = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("signedMessage", "signed_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null. For example, an object with only
    // signature fails on protocolVersion, the first null check reached in argument order.
    return TokenData(
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        protocolVersion = protocolVersion ?: throw Util.missingProperty("protocolVersion",
            "protocol_version", reader),
        signedMessage = signedMessage ?: throw Util.missingProperty("signedMessage",
            "signed_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("protocol_version")
    stringAdapter.toJson(writer, value_.protocolVersion)
    writer.name("signed_message")
    stringAdapter.toJson(writer, value_.signedMessage)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of GeneratedJsonAdapter(TokenData).
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("TokenData").append(')')
  }
}
