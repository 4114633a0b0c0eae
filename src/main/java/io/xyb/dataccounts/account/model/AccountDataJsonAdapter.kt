/*
 * Reads and writes AccountData by hand against Moshi's streaming reader and writer, keyed by the
 * snake_case names in options. fromJson collects each field into a local and tracks in a bit mask
 * which of the eight defaulted constructor parameters were seen. It then calls either the plain
 * constructor or, when some of them were absent, Kotlin's synthetic defaults constructor, found by
 * reflection and cached in constructorRef. toJson writes all twelve names in a fixed order and
 * emits null values as JSON nulls.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class AccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountData>() {
  /**
   * The order of names here fixes the indexes that selectName returns in fromJson, so inserting or
   * reordering a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_type", "account_number",
      "account_name", "sort_code", "bic", "currency", "status", "account_created",
      "available_balance", "bank_name", "bank_address", "account_uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountType")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "accountCreated")

  /**
   * Caches the reflective lookup; two threads may both resolve it on first use, which only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccountData>? = null

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("AccountData").append(')')
  }

  override fun fromJson(reader: JsonReader): AccountData? {
    var accountType: String? = null
    var accountNumber: String? = null
    var accountName: String? = null
    var sortCode: String? = null
    var bic: String? = null
    var currency: String? = null
    var accountStatus: String? = null
    var accountCreated: Date? = null
    var availableBalance: String? = null
    var bankName: String? = null
    var bankAddress: String? = null
    var accountUuid: String? = null
    // All bits start set. Each of the first eight fields clears its own bit when its key is read,
    // even if the value is null. A bit still set later tells the defaults constructor to use that
    // parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means a name not in options; its name and value are skipped so unknown keys
      // don't fail parsing.
      when (reader.selectName(options)) {
        0 -> {
          accountType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          accountName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          sortCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          bic = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          accountStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          accountCreated = nullableDateAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        // The last four parameters have no defaults, so they need no mask bit and stay null when
        // their key is absent.
        8 -> availableBalance = nullableStringAdapter.fromJson(reader)
        9 -> bankName = nullableStringAdapter.fromJson(reader)
        10 -> bankAddress = nullableStringAdapter.fromJson(reader)
        11 -> accountUuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low eight bits are tracked, so 0xffffff00 means every defaulted field was present.
    // For example, a body without "bic" leaves bit 0x10 set, the mask is 0xffffff10, and control
    // goes to the reflective path.
    if (mask == 0xffffff00.toInt()) {
      return AccountData(
          accountType = accountType,
          accountNumber = accountNumber,
          accountName = accountName,
          sortCode = sortCode,
          bic = bic,
          currency = currency,
          accountStatus = accountStatus,
          accountCreated = accountCreated,
          availableBalance = availableBalance,
          bankName = bankName,
          bankAddress = bankAddress,
          accountUuid = accountUuid
      )
    }
    // This parameter list must match the synthetic constructor: the twelve fields, then the Int
    // mask, then the marker type.
    val localConstructor: Constructor<AccountData> = this.constructorRef ?:
    AccountData::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Date::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the marker slot.
    return localConstructor.newInstance(
        accountType,
        accountNumber,
        accountName,
        sortCode,
        bic,
        currency,
        accountStatus,
        accountCreated,
        availableBalance,
        bankName,
        bankAddress,
        accountUuid,
        mask,
        null
    )
  }

  /**
   * Null fields inside the object are written as JSON nulls; only a null AccountData itself is
   * refused.
   */
  override fun toJson(writer: JsonWriter, value_: AccountData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_type")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("account_name")
    nullableStringAdapter.toJson(writer, value_.accountName)
    writer.name("sort_code")
    nullableStringAdapter.toJson(writer, value_.sortCode)
    writer.name("bic")
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.accountStatus)
    writer.name("account_created")
    nullableDateAdapter.toJson(writer, value_.accountCreated)
    writer.name("available_balance")
    nullableStringAdapter.toJson(writer, value_.availableBalance)
    writer.name("bank_name")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("bank_address")
    nullableStringAdapter.toJson(writer, value_.bankAddress)
    writer.name("account_uuid")
    nullableStringAdapter.toJson(writer, value_.accountUuid)
    writer.endObject()
  }
}
