/*
 * Converts EBTPaymentRequest to and from JSON with Moshi. fromJson streams the object's keys,
 * matches each against a fixed option list by index, and collects values into nullable locals. It
 * then checks that every required field arrived and builds the data class. The inherited reference
 * property is assigned to the built instance afterwards, and only if its key appeared. toJson
 * writes all seven keys in a fixed order, ending with the inherited one.
 */
package io.xyb.dataccounts.openbanking.easybanktransfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EBTPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EBTPaymentRequest>() {
  /**
   * Order matters because selectName returns a position in this list, so index 6 is the inherited
   * reference key; reordering here needs matching changes to the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "currency",
      "market",
      "locale",
      "account_uuid",
      "recipient_name",
      "quaritec_reference")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * The only nullable adapter here; it reads the inherited reference, so a JSON null for that key
   * is accepted instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EBTPaymentRequest").append(')') }

  override fun fromJson(reader: JsonReader): EBTPaymentRequest {
    var amount: Int? = null
    var currency: String? = null
    var market: String? = null
    var locale: String? = null
    var accountUuid: String? = null
    var recipientName: String? = null
    var quaritecReference: String? = null
    // Tracks whether the key was present separately from its value, since a JSON null value and an
    // absent key both leave the local null.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once, and unexpectedNull names both the
        // Kotlin property and the JSON key.
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        2 -> market = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("market", "market",
            reader)
        3 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        4 -> accountUuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountUuid", "account_uuid", reader)
        5 -> recipientName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recipientName", "recipient_name", reader)
        6 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Keys not in the options list yield -1, and both name and value are skipped so the
          // reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Missing keys are reported only after the whole object is read, and the first check to fail
    // wins, so an object lacking both market and locale reports market.
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (currency == null) {
      throw Util.missingProperty("currency", "currency", reader)
    }
    if (market == null) {
      throw Util.missingProperty("market", "market", reader)
    }
    if (locale == null) {
      throw Util.missingProperty("locale", "locale", reader)
    }
    if (accountUuid == null) {
      throw Util.missingProperty("accountUuid", "account_uuid", reader)
    }
    if (recipientName == null) {
      throw Util.missingProperty("recipientName", "recipient_name", reader)
    }
    // The constructor has no parameter for the reference, so it has to be set on the built
    // instance.
    val result = EBTPaymentRequest(amount = amount, currency = currency, market = market,
        locale = locale, accountUuid = accountUuid, recipientName = recipientName)
    // Only overwrite the inherited default when the key was present in the JSON
    if (quaritecReferenceSet) {
        result.quaritecReference = quaritecReference }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: EBTPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)

    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)

    writer.name("market")
    stringAdapter.toJson(writer, value_.market)

    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)

    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)

    writer.name("recipient_name")
    stringAdapter.toJson(writer, value_.recipientName)

    // The inherited reference is always written last, even when it is null.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)

    writer.endObject()
  }
}
