/*
 * Converts OBAISAccountDecode to and from a JSON object with snake_case keys, passing each field's
 * value to a Moshi adapter fetched once at construction. fromJson walks the object's keys and
 * matches each one against the options table by index. toJson writes all eight keys in a fixed
 * order. The options table, the when branches and the constructor arguments must stay in step
 * whenever a field is added or renamed.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.dataccounts.openbanking.aisaccount.common.OBAISAccount
import io.xyb.dataccounts.openbanking.common.model.Tpp

import java.util.Date

class OBAISAccountDecodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OBAISAccountDecode>() {
  /**
   * The position of each name is the index that selectName returns, so "accounts" yields 6 and
   * must keep matching branch 6 in fromJson; append new keys at the end and add a branch for each.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference", "session_id",
      "re_authorization_date", "tpp", "account_access_status", "customer_residency", "accounts",
      "permissions")

  /**
   * One String adapter is shared by all four string fields, even though it is labelled with the
   * first field's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "reAuthorizationDate")

  private val nullableTppAdapter: JsonAdapter<Tpp?> = moshi.adapter(Tpp::class.java, emptySet(),
      "tpp")

  /**
   * Types.newParameterizedType builds List<OBAISAccount> at runtime, because a class literal alone
   * cannot carry the element type.
   */
  private val nullableListOfOBAISAccountAdapter: JsonAdapter<List<OBAISAccount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OBAISAccount::class.java),
      emptySet(), "accounts")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissions")

  /**
   * Each local starts null and stays null when its key is absent or its value is JSON null, so {}
   * gives an instance with all eight properties null; a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): OBAISAccountDecode {
    var quaritecReference: String? = null
    var sessionId: String? = null
    var reAuthorizationDate: Date? = null
    var tpp: Tpp? = null
    var accountAccessStatus: String? = null
    var customerResidency: String? = null
    var accounts: List<OBAISAccount>? = null
    var permissions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        1 -> sessionId = nullableStringAdapter.fromJson(reader)
        2 -> reAuthorizationDate = nullableDateAdapter.fromJson(reader)
        3 -> tpp = nullableTppAdapter.fromJson(reader)
        4 -> accountAccessStatus = nullableStringAdapter.fromJson(reader)
        5 -> customerResidency = nullableStringAdapter.fromJson(reader)
        6 -> accounts = nullableListOfOBAISAccountAdapter.fromJson(reader)
        7 -> permissions = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be consumed; otherwise the next selectName would read
          // the unknown value as if it were a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader ends up positioned after this object.
    reader.endObject()
    return OBAISAccountDecode(
        quaritecReference = quaritecReference,
        sessionId = sessionId,
        reAuthorizationDate = reAuthorizationDate,
        tpp = tpp,
        accountAccessStatus = accountAccessStatus,
        customerResidency = customerResidency,
        accounts = accounts,
        permissions = permissions
    )
  }

  override fun toJson(writer: JsonWriter, value: OBAISAccountDecode?) {
    // Only a null top-level value throws; null properties below still go through their nullable
    // delegates.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether the key of a null property appears in the output depends on the writer's
    // serializeNulls setting, not on this adapter.
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("re_authorization_date")
    nullableDateAdapter.toJson(writer, value.reAuthorizationDate)
    writer.name("tpp")
    nullableTppAdapter.toJson(writer, value.tpp)
    writer.name("account_access_status")
    nullableStringAdapter.toJson(writer, value.accountAccessStatus)
    writer.name("customer_residency")
    nullableStringAdapter.toJson(writer, value.customerResidency)
    writer.name("accounts")
    nullableListOfOBAISAccountAdapter.toJson(writer, value.accounts)
    writer.name("permissions")
    nullableListOfStringAdapter.toJson(writer, value.permissions)
    writer.endObject()
  }

  /**
   * The capacity of 40 is exactly 21 prefix characters, plus 18 for the class name, plus 1 for the
   * parenthesis, so the builder never has to grow.
   */
  override fun toString(): String {
    return StringBuilder(40)
        .append("GeneratedJsonAdapter(")
        .append("OBAISAccountDecode")
        .append(')')
        .toString()
  }
}
