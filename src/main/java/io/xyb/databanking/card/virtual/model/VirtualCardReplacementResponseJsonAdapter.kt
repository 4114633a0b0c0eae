/*
 * Converts the replacement card payload to and from JSON, mapping id, last_digits and tokens onto
 * cardId, lastDigits and cardTokens. All three values go through the constructor, so no presence
 * flags are needed: an absent tokens key and a null one both give a null list. The token list
 * adapter is built from a parameterized List type, so each element is parsed by the
 * CardTokenWallet adapter.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VirtualCardReplacementResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCardReplacementResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "last_digits", "tokens")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "lastDigits")

  private val nullableListOfCardTokenWalletAdapter: JsonAdapter<List<CardTokenWallet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardTokenWallet::class.java),
      emptySet(), "cardTokens")

  override fun fromJson(reader: JsonReader): VirtualCardReplacementResponse {
    // cardId is held as a nullable Long so that null can mean "not yet seen". The constructor
    // later receives a real value, or missingProperty is thrown.
    var cardId: Long? = null
    var lastDigits: String? = null
    var cardTokens: List<CardTokenWallet>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id throws here rather than defaulting to 0.
        0 -> cardId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardId", "id", reader)
        1 -> lastDigits = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lastDigits", "last_digits", reader)
        2 -> cardTokens = nullableListOfCardTokenWalletAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return VirtualCardReplacementResponse(
        cardId = cardId ?: throw Util.missingProperty("cardId", "id", reader),
        lastDigits = lastDigits ?: throw Util.missingProperty("lastDigits", "last_digits", reader),
        cardTokens = cardTokens
    )
  }

  override fun toJson(writer: JsonWriter, value_: VirtualCardReplacementResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.cardId)
    writer.name("last_digits")
    stringAdapter.toJson(writer, value_.lastDigits)
    writer.name("tokens")
    nullableListOfCardTokenWalletAdapter.toJson(writer, value_.cardTokens)
    writer.endObject()
  }

  /**
   * The capacity 52 is 21 characters for the prefix, 30 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VirtualCardReplacementResponse").append(')')
  }
}
