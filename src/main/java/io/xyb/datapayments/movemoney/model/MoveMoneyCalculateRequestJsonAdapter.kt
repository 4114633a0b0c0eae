/*
 * Converts MoveMoneyCalculateRequest to and from JSON with Moshi, mapping each Kotlin property to
 * a snake_case key. fromJson matches each key to an index in the options table and fills one local
 * per field. It then builds the object, failing if any required field is absent. The reference
 * field is assigned afterwards only if its key was present. toJson writes all nine keys in a fixed
 * order, using the same child adapters that the constructor obtains once and reuses on every call.
 */
package io.xyb.datapayments.movemoney.model

import common.FixedSide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class MoveMoneyCalculateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MoveMoneyCalculateRequest>() {
  /**
   * The order of the keys matters: selectName returns the position in this list, and the when
   * branches in fromJson depend on positions 0 to 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "account_uuid_from",
      "account_uuid_to", "currency_to", "currency_from", "account_owner_from", "fixed_side",
      "payment_session_id", "quaritec_reference")

  /**
   * The last argument to moshi.adapter only labels errors; it does not limit which field the
   * adapter serves.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  /**
   * Shared by all five required string fields, even though its label names only accountIdFrom.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountIdFrom")

  private val fixedSideAdapter: JsonAdapter<FixedSide> = moshi.adapter(FixedSide::class.java,
      emptySet(), "fixedSide")

  /**
   * Serves both optional fields, paymentSessionId and the reference at index 8, so a JSON null
   * reaches them as Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentSessionId")

  override fun fromJson(reader: JsonReader): MoveMoneyCalculateRequest {
    // The _set flag tells a missing key apart from an explicit null, because both leave the local
    // null.
    var quaritecReference: String? = null
    var quaritecReference_set = false

    reader.beginObject()
    var amount: BigDecimal? = null
    var accountIdFrom: String? = null
    var accountIdTo: String? = null
    var currencyTo: String? = null
    var currencyFrom: String? = null
    var accountOwnerFrom: String? = null
    var fixedSide: FixedSide? = null
    var paymentSessionId: String? = null
    // A key that repeats overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field given as JSON null fails here straight away. Leaving it out entirely is
        // only caught after the loop.
        0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> accountIdFrom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountIdFrom", "account_uuid_from", reader)
        2 -> accountIdTo = stringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("accountIdTo", "account_uuid_to", reader)
        3 -> currencyTo = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currencyTo", "currency_to", reader)
        4 -> currencyFrom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currencyFrom", "currency_from", reader)
        5 -> accountOwnerFrom = stringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("accountOwnerFrom", "account_owner_from", reader)
        6 -> fixedSide = fixedSideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixedSide",
            "fixed_side", reader)
        // No flag is needed here: absent and null both pass null to the constructor.
        7 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
        8 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and value must both be skipped, so that the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local still null at this point means its key never appeared, and
    // missingProperty then reports both names.
    return MoveMoneyCalculateRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        accountIdFrom = accountIdFrom ?: throw Util.missingProperty("accountIdFrom",
        "account_uuid_from", reader),
        accountIdTo = accountIdTo ?: throw Util.missingProperty("accountIdTo", "account_uuid_to",
            reader),
        currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currency_to", reader),
        currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom", "currency_from",
            reader),
        accountOwnerFrom = accountOwnerFrom ?: throw Util.missingProperty("accountOwnerFrom",
        "account_owner_from", reader),
        fixedSide = fixedSide ?: throw Util.missingProperty("fixedSide", "fixed_side", reader),
        paymentSessionId = paymentSessionId
    ).apply {
      // When the key was absent, the object keeps whatever value its own declaration gives the
      // reference.
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * This adapter does not accept a null request; nullSafe() wraps it to allow one.
   */
  override fun toJson(writer: JsonWriter, value_: MoveMoneyCalculateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("account_uuid_from")
    stringAdapter.toJson(writer, value_.accountIdFrom)
    writer.name("account_uuid_to")
    stringAdapter.toJson(writer, value_.accountIdTo)
    writer.name("currency_to")
    stringAdapter.toJson(writer, value_.currencyTo)
    writer.name("currency_from")
    stringAdapter.toJson(writer, value_.currencyFrom)
    writer.name("account_owner_from")
    stringAdapter.toJson(writer, value_.accountOwnerFrom)
    writer.name("fixed_side")
    fixedSideAdapter.toJson(writer, value_.fixedSide)
    writer.name("payment_session_id")
    nullableStringAdapter.toJson(writer, value_.paymentSessionId)
    // A null reference goes through the nullable adapter, so the writer's serializeNulls setting
    // decides whether the key appears.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact length: 21 characters for the prefix, 25 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MoveMoneyCalculateRequest").append(')')
  }
}
