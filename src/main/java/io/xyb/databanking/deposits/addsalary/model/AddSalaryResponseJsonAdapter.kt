/*
 * Moshi adapter that converts AddSalaryResponse to and from JSON. fromJson walks the object once
 * and matches each key by its index in options. It builds the response from the four bank fields,
 * then sets the message and status properties from BaseResponse only when those keys appeared.
 * toJson emits all six fields in a fixed order.
 */
package io.xyb.databanking.deposits.addsalary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AddSalaryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddSalaryResponse>() {
  /**
   * The index order here drives the when branches in fromJson: account_holder_name is 0 and status
   * is 5, so reordering breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_holder_name",
      "account_number", "bank_address", "sort_code", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountHolderName")

  /**
   * message is read as a boxed Int, so a JSON null gives null rather than an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): AddSalaryResponse {
    var accountHolderName: String? = null
    var accountNumber: String? = null
    var bankAddress: String? = null
    var sortCode: String? = null
    var message: Int? = null
    // The Set flags tell a missing key apart from an explicit null, so absent keys leave the
    // inherited values untouched.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites its earlier value, so the last occurrence wins.
        0 -> accountHolderName = nullableStringAdapter.fromJson(reader)
        1 -> accountNumber = nullableStringAdapter.fromJson(reader)
        2 -> bankAddress = nullableStringAdapter.fromJson(reader)
        3 -> sortCode = nullableStringAdapter.fromJson(reader)
        4 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards nested values whole; for example, an extra "meta": {"a": 1} is
          // passed over in one call.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddSalaryResponse(
        accountHolderName = accountHolderName,
        accountNumber = accountNumber,
        bankAddress = bankAddress,
        sortCode = sortCode
        ).apply {
      // For input {"status": "ok"}, only status is assigned, and message keeps its initial
      // BaseResponse value.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * When the writer has serializeNulls off, fields whose value is null are left out of the output.
   */
  public override fun toJson(writer: JsonWriter, value_: AddSalaryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("account_holder_name")
    nullableStringAdapter.toJson(writer, value_.accountHolderName)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("bank_address")
    nullableStringAdapter.toJson(writer, value_.bankAddress)
    writer.name("sort_code")
    nullableStringAdapter.toJson(writer, value_.sortCode)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of "GeneratedJsonAdapter(AddSalaryResponse)".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddSalaryResponse").append(')') }
}
