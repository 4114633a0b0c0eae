/*
 * Converts a MoveMoneyRequest to and from a JSON object with snake_case keys such as
 * account_uuid_from. The constructor looks up one Moshi adapter per value type, and every fromJson
 * and toJson call reuses them. fromJson reads each key into a local variable and rejects an
 * explicit null for a required key as soon as it is read. After the object closes, it rejects any
 * required key that never appeared. Two keys are optional and may be absent or null; the last key
 * in options is not a constructor argument and is set on the built object afterwards.
 */
package io.xyb.datapayments.movemoney.model

import movemoney.FixedSide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class MoveMoneyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveMoneyRequest>() {
  /**
   * selectName returns a name's position in this list, and the branches in fromJson are numbered
   * to match. Reordering this list without renumbering them would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "account_uuid_from", "account_uuid_to", "currency_to", "currency_from",
      "account_owner_from", "fixed_side", "payment_session_id", "quaritec_reference")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  /**
   * This one adapter serves all five required string keys. The null check after each read is what
   * makes those keys required, not the adapter's type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountIdFrom")

  private val fixedSideAdapter: JsonAdapter<FixedSide> =
      moshi.adapter(FixedSide::class.java, emptySet(), "fixedSide")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentSessionId")

  override fun fromJson(reader: JsonReader): MoveMoneyRequest {
    reader.beginObject()
    var quaritecReference: String? = null
    // Records whether the key appeared at all. An absent key then leaves the object's starting
    // value of the property untouched, while an explicit null still overwrites it.
    var quaritecReferenceSet = false
    var amount: BigDecimal? = null
    var accountIdFrom: String? = null
    var accountIdTo: String? = null
    var currencyTo: String? = null
    var currencyFrom: String? = null
    var accountOwnerFrom: String? = null
    var fixedSide: FixedSide? = null
    var paymentSessionId: String? = null
    // Keys may come in any order, and a key that appears twice is read twice with the later value
    // kept. Example: {"amount": 1, "amount": 2} leaves amount at 2.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = bigDecimalAdapter.fromJson(reader)
          if (amount == null) {
            // An explicit "amount": null stops parsing here with a JsonDataException that names
            // both the property and the JSON key.
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        1 -> {
          accountIdFrom = stringAdapter.fromJson(reader)
          if (accountIdFrom == null) {
            throw Util.unexpectedNull("accountIdFrom", "account_uuid_from",
                reader)
          }
        }
        2 -> {
          accountIdTo = stringAdapter.fromJson(reader)
          if (accountIdTo == null) {
            throw Util.unexpectedNull("accountIdTo", "account_uuid_to", reader)
          }
        }
        3 -> {
          currencyTo = stringAdapter.fromJson(reader)
          if (currencyTo == null) {
            throw Util.unexpectedNull("currencyTo", "currency_to", reader)
          }
        }
        4 -> {
          currencyFrom = stringAdapter.fromJson(reader)
          if (currencyFrom == null) {
            throw Util.unexpectedNull("currencyFrom", "currency_from", reader)
          }
        }
        5 -> {
          accountOwnerFrom = stringAdapter.fromJson(reader)
          if (accountOwnerFrom == null) {
            throw Util.unexpectedNull("accountOwnerFrom",
                "account_owner_from", reader)
          }
        }
        6 -> {
          fixedSide = fixedSideAdapter.fromJson(reader)
          if (fixedSide == null) {
            throw Util.unexpectedNull("fixedSide", "fixed_side", reader)
          }
        }
        // paymentSessionId is a constructor argument that accepts null, so it needs no presence
        // flag: absent and null both pass null.
        7 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
        8 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, including nested objects, so
          // extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The required-key checks run only after the object is closed, because a key can appear
    // anywhere among the others. Example: an object with every key except fixed_side reads
    // through, then fails at that check.
    reader.endObject()
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (accountIdFrom == null) {
      throw Util.missingProperty("accountIdFrom", "account_uuid_from",
          reader)
    }
    if (accountIdTo == null) {
      throw Util.missingProperty("accountIdTo", "account_uuid_to", reader)
    }
    if (currencyTo == null) {
      throw Util.missingProperty("currencyTo", "currency_to", reader)
    }
    if (currencyFrom == null) {
      throw Util.missingProperty("currencyFrom", "currency_from", reader)
    }
    if (accountOwnerFrom == null) {
      throw Util.missingProperty("accountOwnerFrom", "account_owner_from",
          reader)
    }
    if (fixedSide == null) {
      throw Util.missingProperty("fixedSide", "fixed_side", reader)
    }
    return MoveMoneyRequest(
        amount = amount,
        accountIdFrom = accountIdFrom,
        accountIdTo = accountIdTo,
        currencyTo = currencyTo,
        currencyFrom = currencyFrom,
        accountOwnerFrom = accountOwnerFrom,
        fixedSide = fixedSide,
        paymentSessionId = paymentSessionId
    ).apply {
      // This property is set after construction because it is not a constructor parameter. Without
      // the flag, an absent key would reset it to null.
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * Writes all nine keys in a fixed order. A null value_ is rejected; callers that need to write
   * null must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MoveMoneyRequest?) {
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
    // With Moshi's default writer settings, a null value here is dropped along with its name.
    nullableStringAdapter.toJson(writer, value_.paymentSessionId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 prefix characters, 16 for the type name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("MoveMoneyRequest").append(')') }
}
