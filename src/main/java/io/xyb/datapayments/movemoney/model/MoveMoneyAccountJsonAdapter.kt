/*
 * Reads and writes MoveMoneyAccount as a flat JSON object with eight snake_case keys. fromJson
 * walks the object once, matching each key against a prebuilt options table and decoding its value
 * with a shared String or BigDecimal adapter. It builds the account only after the closing brace
 * has been read. toJson emits the same keys in a fixed order. Reading never yields a partial
 * account: a null value or a missing key throws instead.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class MoveMoneyAccountJsonAdapter(moshi: Moshi) : JsonAdapter<MoveMoneyAccount>() {
  /**
   * The position of each key in this list is the branch number it hits in fromJson's when, so
   * reordering the list changes which variable a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_name", "quaritec_account_type",
      "available_balance", "account_currency", "min_transaction_amount", "max_transaction_amount",
      "uuid", "account_owner")

  /**
   * One adapter serves all five text properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountName")

  /**
   * Shared by the balance and both transaction limits.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
      emptySet(), "availableBalance")

  override fun fromJson(reader: JsonReader): MoveMoneyAccount {
    var accountName: String? = null
    var accountType: String? = null
    var availableBalance: BigDecimal? = null
    var currency: String? = null
    var minTransactionAmount: BigDecimal? = null
    var maxTransactionAmount: BigDecimal? = null
    var uuid: String? = null
    var accountOwner: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key, or -1 for anything else. If a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null under a present key throws here at once. An absent key is only
        // caught after the loop.
        0 -> accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
            "account_name", reader)
        1 -> accountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
            "quaritec_account_type", reader)
        2 -> availableBalance = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableBalance",
            "available_balance", reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "account_currency", reader)
        4 -> minTransactionAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTransactionAmount",
            "min_transaction_amount", reader)
        5 -> maxTransactionAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTransactionAmount",
            "max_transaction_amount", reader)
        6 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        7 -> accountOwner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountOwner",
            "account_owner", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown key's value whatever its shape, nested or not, so extra keys in the
          // payload don't stop parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader just past this object for whatever reads
    // next, such as the next element of a list.
    reader.endObject()
    // Any key never seen leaves its variable null, and the first such variable throws a
    // missing-property error. For example, a payload without uuid fails here even though the other
    // seven keys parsed.
    return MoveMoneyAccount(
        accountName = accountName ?: throw Util.missingProperty("accountName", "account_name", reader),
        accountType = accountType ?: throw Util.missingProperty("accountType", "quaritec_account_type", reader),
        availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance", "available_balance", reader),
        currency = currency ?: throw Util.missingProperty("currency", "account_currency", reader),
        minTransactionAmount = minTransactionAmount ?: throw Util.missingProperty("minTransactionAmount", "min_transaction_amount", reader),
        maxTransactionAmount = maxTransactionAmount ?: throw Util.missingProperty("maxTransactionAmount", "max_transaction_amount", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        accountOwner = accountOwner ?: throw Util.missingProperty("accountOwner", "account_owner", reader)
    )
  }

  /**
   * Writes every property, including the two transaction limits that toEntity drops. Reading the
   * output back with fromJson therefore gives an account equal to value_.
   */
  override fun toJson(writer: JsonWriter, value_: MoveMoneyAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("quaritec_account_type")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("available_balance")
    bigDecimalAdapter.toJson(writer, value_.availableBalance)
    writer.name("account_currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("min_transaction_amount")
    bigDecimalAdapter.toJson(writer, value_.minTransactionAmount)
    writer.name("max_transaction_amount")
    bigDecimalAdapter.toJson(writer, value_.maxTransactionAmount)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("account_owner")
    stringAdapter.toJson(writer, value_.accountOwner)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MoveMoneyAccount)"
}
