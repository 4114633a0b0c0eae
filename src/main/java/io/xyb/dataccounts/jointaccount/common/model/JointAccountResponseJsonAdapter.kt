/*
 * Converts the joint account JSON object to and from JointAccountResponse with Moshi, handing each
 * value to a child adapter that the constructor looks up once. fromJson walks the object's keys
 * and matches each one against the options table by position. It keeps each value in a local until
 * the object ends, then builds the response and fails on any required field that never appeared.
 * toJson writes all eighteen keys in the same fixed order, whatever their values.
 */
package io.xyb.dataccounts.jointaccount.common.model

import ay.AccountTypes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class JointAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JointAccountResponse>() {
  /**
   * The position of each name is the index selectName returns, so the numbered branches in
   * fromJson depend on this order; inserting a key in the middle shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_type", "account_number",
      "account_name", "yourself_account_holder", "other_account_holders", "account_created",
      "sort_code", "bic", "account_uuid", "currency", "currency_symbol", "country_iso2", "country",
      "status", "is_last_month", "funds", "bank_name", "bank_address")

  /**
   * One adapter serves all the optional string fields, and the name argument only feeds Moshi's
   * lookup error messages, so it names just the first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountType")

  /**
   * Shared by the required string fields; it is typed non-null, so each use still guards the
   * result with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val accountHoldersAdapter: JsonAdapter<AccountHolders> =
      moshi.adapter(AccountHolders::class.java, emptySet(), "yourSelfAccountHolder")

  private val listOfAccountHoldersAdapter: JsonAdapter<List<AccountHolders>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountHolders::class.java),
      emptySet(), "otherAccountHolders")

  /**
   * Core Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or
   * this lookup fails when the adapter is constructed; the Date keys of the funds map rely on the
   * same registration.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "accountCreated")

  /**
   * Fills accountStatus from the "status" key, whose name differs from the property.
   */
  private val accountStatusTypeAdapter: JsonAdapter<AccountTypes.AccountStatusType> =
      moshi.adapter(AccountTypes.AccountStatusType::class.java, emptySet(), "accountStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLastMonth")

  /**
   * Both the map and the funds property may be null, so a JSON null or a missing funds key yields
   * a response whose funds is null.
   */
  private val nullableMapOfDateJointAccountFundsAdapter:
      JsonAdapter<Map<Date, JointAccountFunds>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      Date::class.java, JointAccountFunds::class.java), emptySet(), "funds")

  /**
   * Each field starts null so that, after the loop, null means the key never arrived; a key that
   * appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): JointAccountResponse {
    var accountType: String? = null
    var accountNumber: String? = null
    var accountName: String? = null
    var yourSelfAccountHolder: AccountHolders? = null
    var otherAccountHolders: List<AccountHolders>? = null
    var accountCreated: Date? = null
    var sortCode: String? = null
    var bic: String? = null
    var accountUuid: String? = null
    var currency: String? = null
    var currencySymbol: String? = null
    var countryIso2: String? = null
    var country: String? = null
    var accountStatus: AccountTypes.AccountStatusType? = null
    var isLastMonth: Boolean? = null
    var funds: Map<Date, JointAccountFunds>? = null
    var bankName: String? = null
    var bankAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountType = nullableStringAdapter.fromJson(reader)
        // A required field that is present but JSON null fails here with unexpectedNull, while one
        // that is absent fails later with missingProperty, so the two errors tell the cases apart.
        1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "accountNumber", "account_number", reader)
        2 -> accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
            "account_name", reader)
        3 -> yourSelfAccountHolder = accountHoldersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("yourSelfAccountHolder", "yourself_account_holder", reader)
        4 -> otherAccountHolders = listOfAccountHoldersAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("otherAccountHolders", "other_account_holders", reader)
        5 -> accountCreated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountCreated", "account_created", reader)
        6 -> sortCode = nullableStringAdapter.fromJson(reader)
        7 -> bic = nullableStringAdapter.fromJson(reader)
        8 -> accountUuid = nullableStringAdapter.fromJson(reader)
        9 -> currency = nullableStringAdapter.fromJson(reader)
        10 -> currencySymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currencySymbol", "currency_symbol", reader)
        11 -> countryIso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryIso2",
            "country_iso2", reader)
        12 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        13 -> accountStatus = accountStatusTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountStatus", "status", reader)
        14 -> isLastMonth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLastMonth",
            "is_last_month", reader)
        15 -> funds = nullableMapOfDateJointAccountFundsAdapter.fromJson(reader)
        16 -> bankName = nullableStringAdapter.fromJson(reader)
        17 -> bankAddress = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields pass through as null when absent; for example an object with only the ten
    // required keys yields null accountType, sortCode, bic, accountUuid, currency, funds, bankName
    // and bankAddress.
    return JointAccountResponse(
        accountType = accountType,
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        accountName = accountName ?: throw Util.missingProperty("accountName", "account_name",
            reader),
        yourSelfAccountHolder = yourSelfAccountHolder ?: throw
            Util.missingProperty("yourSelfAccountHolder", "yourself_account_holder", reader),
        otherAccountHolders = otherAccountHolders ?: throw
            Util.missingProperty("otherAccountHolders", "other_account_holders", reader),
        accountCreated = accountCreated ?: throw Util.missingProperty("accountCreated",
            "account_created", reader),
        sortCode = sortCode,
        bic = bic,
        accountUuid = accountUuid,
        currency = currency,
        currencySymbol = currencySymbol ?: throw Util.missingProperty("currencySymbol",
            "currency_symbol", reader),
        countryIso2 = countryIso2 ?: throw Util.missingProperty("countryIso2", "country_iso2",
            reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        accountStatus = accountStatus ?: throw Util.missingProperty("accountStatus", "status",
            reader),
        isLastMonth = isLastMonth ?: throw Util.missingProperty("isLastMonth", "is_last_month",
            reader),
        funds = funds,
        bankName = bankName,
        bankAddress = bankAddress
    )
  }

  /**
   * Only non-null input is accepted; to write a null response, callers must wrap this adapter with
   * nullSafe. Null optional fields are handed to their nullable adapters as JSON null, and whether
   * the key then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: JointAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_type")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("yourself_account_holder")
    accountHoldersAdapter.toJson(writer, value_.yourSelfAccountHolder)
    writer.name("other_account_holders")
    listOfAccountHoldersAdapter.toJson(writer, value_.otherAccountHolders)
    writer.name("account_created")
    dateAdapter.toJson(writer, value_.accountCreated)
    writer.name("sort_code")
    nullableStringAdapter.toJson(writer, value_.sortCode)
    writer.name("bic")
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("account_uuid")
    nullableStringAdapter.toJson(writer, value_.accountUuid)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("currency_symbol")
    stringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("country_iso2")
    stringAdapter.toJson(writer, value_.countryIso2)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("status")
    accountStatusTypeAdapter.toJson(writer, value_.accountStatus)
    writer.name("is_last_month")
    booleanAdapter.toJson(writer, value_.isLastMonth)
    writer.name("funds")
    nullableMapOfDateJointAccountFundsAdapter.toJson(writer, value_.funds)
    writer.name("bank_name")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("bank_address")
    nullableStringAdapter.toJson(writer, value_.bankAddress)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the text built: 21 characters for
   * "GeneratedJsonAdapter(", 20 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JointAccountResponse").append(')')
  }
}
