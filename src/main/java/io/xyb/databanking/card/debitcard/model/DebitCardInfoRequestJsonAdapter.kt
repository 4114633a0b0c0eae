/*
 * Reads and writes DebitCardInfoRequest JSON. fromJson collects the two constructor values, plus a
 * third key that maps to a property set after construction. It builds the object and assigns that
 * property only if its key appeared. toJson writes all three keys.
 */
package io.xyb.databanking.card.debitcard.model

import cardaddress.CardAddressType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DebitCardInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DebitCardInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "card_address_type", "quaritec_reference")

  /**
   * Non-null adapter, so account_number must hold a JSON string and may not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountNumber")

  private val nullableCardAddressTypeAdapter: JsonAdapter<CardAddressType?> = moshi.adapter<CardAddressType?>(CardAddressType::class.java,
      emptySet(), "cardAddressType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DebitCardInfoRequest" + ")"

  override fun fromJson(reader: JsonReader): DebitCardInfoRequest {
    var accountNumber: String? = null
    var cardAddressType: CardAddressType? = null
    var quaritecReferenceSet = false
    var quaritecReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull. An absent key is caught after the
        // loop by missingProperty instead.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
        // An absent key and a JSON null both leave null here, which is passed straight to the
        // constructor.
        1 -> cardAddressType = nullableCardAddressTypeAdapter.fromJson(reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (accountNumber == null) throw Util.missingProperty("accountNumber", "account_number", reader)
    return DebitCardInfoRequest(
        accountNumber = accountNumber!!,
        cardAddressType = cardAddressType
    ).apply {
      // Without the flag, an absent key would replace the value the property got during
      // construction with null. With it, only a key that is actually present, even holding null,
      // overrides that value.
      this.quaritecReference = if (quaritecReferenceSet) quaritecReference else this.quaritecReference
    }
  }

  /**
   * Always writes all three keys, and accountNumber goes through the non-null adapter.
   */
  override fun toJson(writer: JsonWriter, value_: DebitCardInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("card_address_type")
    nullableCardAddressTypeAdapter.toJson(writer, value_.cardAddressType)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
