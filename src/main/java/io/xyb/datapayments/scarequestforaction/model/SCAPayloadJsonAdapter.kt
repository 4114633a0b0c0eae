/*
 * Converts SCAPayload to and from a JSON object for Moshi. fromJson matches each key to an index
 * in a fixed options list and parses its value with one of three adapters built from the Moshi
 * instance. It collects the values in local nullable variables and builds the payload only after
 * the object is fully read. toJson writes all ten keys in one fixed order.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.math.BigDecimal

class SCAPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SCAPayload>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson. Reordering it would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "merchant_name", "merchant_url", "redirect_app_url", "amount",
      "transaction_currency", "card_currency", "card_last4", "card_state",
      "changed_from")

  /**
   * All required string fields share this adapter. The last argument is the property name Moshi
   * uses when it reports errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

  /**
   * Optional fields use this adapter, which accepts a JSON null and leaves the field null instead
   * of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "merchantUrl")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SCAPayload {
    // Every local starts as null, so after the loop a required field that is still null means its
    // key never appeared.
    var id: String? = null
    var merchantName: String? = null
    var merchantUrl: String? = null
    var redirectAppUrl: String? = null
    var amount: BigDecimal? = null
    var transactionCurrencyCode: String? = null
    var cardCurrencyCode: String? = null
    var cardLast4: String? = null
    var cardStatus: String? = null
    var changedFrom: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching options entry, or -1 for a key not in the
      // list.
      when (reader.selectName(options)) {
        // An explicit null fails right away, naming both the Kotlin and JSON names. For example,
        // {"id": null} fails here, while an object without "id" fails only at construction.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> merchantName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("merchantName", "merchant_name", reader)
        // A missing key and an explicit null both leave merchantUrl null. If a key appears twice,
        // the later value overwrites the earlier one.
        2 -> merchantUrl = nullableStringAdapter.fromJson(reader)
        3 -> redirectAppUrl = nullableStringAdapter.fromJson(reader)
        4 -> amount = bigDecimalAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("amount", "amount", reader)
        5 -> transactionCurrencyCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("transactionCurrencyCode", "transaction_currency",
            reader)
        6 -> cardCurrencyCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardCurrencyCode", "card_currency", reader)
        7 -> cardLast4 = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardLast4", "card_last4", reader)
        8 -> cardStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardStatus", "card_state", reader)
        9 -> changedFrom = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // The name and its whole value are both skipped, so unknown keys, even ones holding
          // nested objects, are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that were never seen throw missingProperty here, after the whole object has
    // been consumed.
    return SCAPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        merchantName = merchantName ?: throw Util.missingProperty("merchantName",
            "merchant_name", reader),
        merchantUrl = merchantUrl,
        redirectAppUrl = redirectAppUrl,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        transactionCurrencyCode = transactionCurrencyCode ?:
            throw Util.missingProperty("transactionCurrencyCode", "transaction_currency",
                reader),
        cardCurrencyCode = cardCurrencyCode ?: throw Util.missingProperty("cardCurrencyCode",
            "card_currency", reader),
        cardLast4 = cardLast4 ?: throw Util.missingProperty("cardLast4", "card_last4",
            reader),
        cardStatus = cardStatus ?: throw Util.missingProperty("cardStatus", "card_state",
            reader),
        changedFrom = changedFrom
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SCAPayload?) {
    // A null payload cannot be written directly. Callers must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("merchant_name")
    stringAdapter.toJson(writer, value.merchantName)
    writer.name("merchant_url")
    // Absent optional values are passed to the writer as null.
    nullableStringAdapter.toJson(writer, value.merchantUrl)
    writer.name("redirect_app_url")
    nullableStringAdapter.toJson(writer, value.redirectAppUrl)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("transaction_currency")
    stringAdapter.toJson(writer, value.transactionCurrencyCode)
    writer.name("card_currency")
    stringAdapter.toJson(writer, value.cardCurrencyCode)
    writer.name("card_last4")
    stringAdapter.toJson(writer, value.cardLast4)
    writer.name("card_state")
    stringAdapter.toJson(writer, value.cardStatus)
    writer.name("changed_from")
    nullableStringAdapter.toJson(writer, value.changedFrom)
    writer.endObject()
  }

  /**
   * Gives a readable label for the adapter in logs and debugging output.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SCAPayload").append(')')
  }
}
