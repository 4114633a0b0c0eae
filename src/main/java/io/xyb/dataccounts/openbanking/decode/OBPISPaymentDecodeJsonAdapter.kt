/*
 * Reads and writes OBPISPaymentDecode as a JSON object with Moshi. Adapters for each field type
 * are fetched from the Moshi instance once, at construction, and reused on every call. fromJson
 * gathers values by key into locals and then builds the object, failing if amount or creditor
 * account is absent or null. toJson writes all eight keys in a fixed order.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.dataccounts.openbanking.common.model.Tpp
import io.xyb.dataccounts.openbanking.pispayments.common.OBPISAccount
import io.xyb.dataccounts.openbanking.pispayments.common.OBPISCreditorAccount
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class OBPISPaymentDecodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OBPISPaymentDecode>() {
  /**
   * Positions in this list are the numbers selectName returns and the when branches in fromJson
   * test, so "amount" yields 5. Reordering this list without changing the branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference", "session_id",
      "tpp", "account_access_status", "customer_residency", "amount", "creditor_account",
      "accounts")

  /**
   * Shared by all four nullable string fields; the name argument only labels this lookup in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  private val nullableTppAdapter: JsonAdapter<Tpp?> = moshi.adapter(Tpp::class.java, emptySet(),
      "tpp")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val oBPISCreditorAccountAdapter: JsonAdapter<OBPISCreditorAccount> =
      moshi.adapter(OBPISCreditorAccount::class.java, emptySet(), "creditorAccount")

  /**
   * The parameterized List type lets Moshi find the element adapter for OBPISAccount.
   */
  private val nullableListOfOBPISAccountAdapter: JsonAdapter<List<OBPISAccount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OBPISAccount::class.java),
      emptySet(), "accounts")

  /**
   * Expects the reader to be positioned at the start of an object and leaves it just past that
   * object's end.
   */
  override fun fromJson(reader: JsonReader): OBPISPaymentDecode {
    reader.beginObject()
    var quaritecReference: String? = null
    var sessionId: String? = null
    var tpp: Tpp? = null
    var accountAccessStatus: String? = null
    var customerResidency: String? = null
    var amount: MonetaryAmount? = null
    var creditorAccount: OBPISCreditorAccount? = null
    var accounts: List<OBPISAccount>? = null
    // A key that appears more than once in the input is read each time, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        1 -> sessionId = nullableStringAdapter.fromJson(reader)
        2 -> tpp = nullableTppAdapter.fromJson(reader)
        3 -> accountAccessStatus = nullableStringAdapter.fromJson(reader)
        4 -> customerResidency = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here, at its place in the input,
        // whereas a missing key is caught only after the loop.
        5 -> amount = monetaryAmountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("amount", "amount", reader)
        6 -> creditorAccount = oBPISCreditorAccountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("creditorAccount", "creditor_account", reader)
        7 -> accounts = nullableListOfOBPISAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields absent from the input stay null; the missing-property checks run only once
    // the whole object has been consumed.
    return OBPISPaymentDecode(
        quaritecReference = quaritecReference,
        sessionId = sessionId,
        tpp = tpp,
        accountAccessStatus = accountAccessStatus,
        customerResidency = customerResidency,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        creditorAccount = creditorAccount ?: throw Util.missingProperty("creditorAccount",
            "creditor_account", reader),
        accounts = accounts
    )
  }

  /**
   * Null input is rejected rather than written; wrapping the adapter with nullSafe makes it emit
   * JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: OBPISPaymentDecode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names match the options list, so output read back by fromJson lands in the same fields.
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("tpp")
    nullableTppAdapter.toJson(writer, value_.tpp)
    writer.name("account_access_status")
    nullableStringAdapter.toJson(writer, value_.accountAccessStatus)
    writer.name("customer_residency")
    nullableStringAdapter.toJson(writer, value_.customerResidency)
    writer.name("amount")
    monetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("creditor_account")
    oBPISCreditorAccountAdapter.toJson(writer, value_.creditorAccount)
    writer.name("accounts")
    nullableListOfOBPISAccountAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OBPISPaymentDecode").append(')')
  }
}
