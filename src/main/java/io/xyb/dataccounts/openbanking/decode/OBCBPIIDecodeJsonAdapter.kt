/*
 * Reads and writes OBCBPIIDecode as a JSON object with seven snake_case keys, passing each value
 * to a Moshi adapter fetched once at construction. fromJson consumes one object, routes each key
 * by its index in the options table and skips any key it does not know. toJson emits the seven
 * keys in a fixed order. The table order, the when branches and the constructor arguments must
 * change together.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.dataccounts.openbanking.aisaccount.common.OBAISAccount
import io.xyb.dataccounts.openbanking.common.model.Tpp

import java.util.Date

class OBCBPIIDecodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OBCBPIIDecode>() {
  /**
   * Here "tpp" sits at index 2, so the branches below follow this table, not the key order of
   * OBAISAccountDecode's adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference", "session_id",
      "tpp", "account_access_status", "customer_residency", "debtor_account", "expiration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  private val nullableTppAdapter: JsonAdapter<Tpp?> = moshi.adapter(Tpp::class.java, emptySet(),
      "tpp")

  /**
   * The JSON shape of the nested debtor account comes from whatever adapter Moshi resolves for
   * OBAISAccount.
   */
  private val nullableOBAISAccountAdapter: JsonAdapter<OBAISAccount?> =
      moshi.adapter(OBAISAccount::class.java, emptySet(), "debtorAccount")

  /**
   * The wire format of the expiration is decided by the Date adapter that this Moshi instance
   * provides.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "expiration")

  /**
   * An absent key and JSON null both leave the local null, which the constructor accepts because
   * every property is nullable; a later duplicate key replaces the earlier value.
   */
  override fun fromJson(reader: JsonReader): OBCBPIIDecode {
    var quaritecReference: String? = null
    var sessionId: String? = null
    var tpp: Tpp? = null
    var accountAccessStatus: String? = null
    var customerResidency: String? = null
    var debtorAccount: OBAISAccount? = null
    var expiration: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        1 -> sessionId = nullableStringAdapter.fromJson(reader)
        2 -> tpp = nullableTppAdapter.fromJson(reader)
        3 -> accountAccessStatus = nullableStringAdapter.fromJson(reader)
        4 -> customerResidency = nullableStringAdapter.fromJson(reader)
        5 -> debtorAccount = nullableOBAISAccountAdapter.fromJson(reader)
        6 -> expiration = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OBCBPIIDecode(
        quaritecReference = quaritecReference,
        sessionId = sessionId,
        tpp = tpp,
        accountAccessStatus = accountAccessStatus,
        customerResidency = customerResidency,
        debtorAccount = debtorAccount,
        expiration = expiration
    )
  }

  override fun toJson(writer: JsonWriter, value: OBCBPIIDecode?) {
    // Only the top-level value is refused when null; wrapping this adapter with nullSafe() lets
    // null be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("tpp")
    nullableTppAdapter.toJson(writer, value.tpp)
    writer.name("account_access_status")
    nullableStringAdapter.toJson(writer, value.accountAccessStatus)
    writer.name("customer_residency")
    nullableStringAdapter.toJson(writer, value.customerResidency)
    writer.name("debtor_account")
    nullableOBAISAccountAdapter.toJson(writer, value.debtorAccount)
    writer.name("expiration")
    nullableDateAdapter.toJson(writer, value.expiration)
    writer.endObject()
  }

  override fun toString(): String {
    // 35 is 21 prefix characters, plus 13 for "OBCBPIIDecode", plus 1 for the parenthesis, so the
    // buffer is sized exactly.
    return StringBuilder(35)
        .append("GeneratedJsonAdapter(")
        .append("OBCBPIIDecode")
        .append(')')
        .toString()
  }
}
