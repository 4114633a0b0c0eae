/*
 * Reads and writes TransactionVerificationPayload as a single JSON object through Moshi's
 * streaming reader and writer. The constructor asks Moshi once for one delegate adapter per value
 * type, and every field is read and written through one of those delegates. While reading, fields
 * are collected in any order into nullable locals, and the payload is built only after the object
 * closes. A required field that is null or absent raises an error, while optional fields may stay
 * null.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class TransactionVerificationPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionVerificationPayload>() {
  /**
   * Order is a contract: selectName returns the position in this list, so 0 is "id" and 13 is
   * "type_proposal", matching the branches in fromJson. Inserting a name here shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "amount",
      "contact_id",
      "transaction_id",
      "currency_to",
      "currency_from",
      "other_party_iban",
      "other_party_name",
      "other_party_amount",
      "other_party_sort_code",
      "other_party_account_number",
      "result_code",
      "name_proposal",
      "type_proposal",
  )

  /**
   * The third argument is the property name Moshi uses in error messages. This one String adapter
   * serves all six non-null String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  /**
   * Long::class.java is the primitive long type, unlike the boxed Int::class.javaObjectType used
   * for resultCode below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "contactId")

  /**
   * This uses the same String class but is typed String?, so the five optional text fields keep a
   * JSON null instead of rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "otherPartyIban")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "resultCode")

  /**
   * The output is a fixed label, and 52 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TransactionVerificationPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): TransactionVerificationPayload {
    reader.beginObject()
    // Every local starts as null, so after the loop a null required local means its key never
    // appeared.
    var id: String? = null
    var amount: BigDecimal? = null
    var contactId: Long? = null
    var transactionId: String? = null
    var currencyTo: String? = null
    var currencyFrom: String? = null
    var otherPartyIban: String? = null
    var otherPartyName: String? = null
    var otherPartyAmount: BigDecimal? = null
    var otherPartySortCode: String? = null
    var otherPartyAccountNumber: String? = null
    var resultCode: Int? = null
    var nameProposal: String? = null
    var typeProposal: String? = null
    while (reader.hasNext()) {
      // selectName consumes a matching name. For an unknown name it returns -1 without consuming
      // it, which is why that branch calls skipName.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with both the Kotlin name and the JSON name.
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> contactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
            "contact_id", reader)
        3 -> transactionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("transactionId", "transaction_id", reader)
        4 -> currencyTo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currencyTo", "currency_to", reader)
        5 -> currencyFrom = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currencyFrom", "currency_from", reader)
        // For optional fields an explicit null and an absent key give the same result: the field
        // stays null.
        6 -> otherPartyIban = nullableStringAdapter.fromJson(reader)
        7 -> otherPartyName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("otherPartyName", "other_party_name", reader)
        8 -> otherPartyAmount = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("otherPartyAmount", "other_party_amount", reader)
        9 -> otherPartySortCode = nullableStringAdapter.fromJson(reader)
        10 -> otherPartyAccountNumber = nullableStringAdapter.fromJson(reader)
        11 -> resultCode = nullableIntAdapter.fromJson(reader)
        12 -> nameProposal = nullableStringAdapter.fromJson(reader)
        13 -> typeProposal = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so extra keys are
          // ignored silently.
          reader.skipValue()
        }
      }
    }
    // This runs only after every member has been consumed and checks that the object closes.
    reader.endObject()
    // Required fields are checked in constructor-argument order. For {"id":"r1"} on its own,
    // amount is the first missing field, so missingProperty("amount", "amount") is thrown and no
    // payload is created.
    return TransactionVerificationPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        contactId = contactId ?: throw Util.missingProperty("contactId", "contact_id", reader),
        transactionId = transactionId ?: throw Util.missingProperty("transactionId",
            "transaction_id", reader),
        currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currency_to", reader),
        currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom", "currency_from",
            reader),
        otherPartyIban = otherPartyIban,
        otherPartyName = otherPartyName ?: throw Util.missingProperty("otherPartyName",
            "other_party_name", reader),
        otherPartyAmount = otherPartyAmount ?: throw Util.missingProperty("otherPartyAmount",
            "other_party_amount", reader),
        otherPartySortCode = otherPartySortCode,
        otherPartyAccountNumber = otherPartyAccountNumber,
        resultCode = resultCode,
        nameProposal = nameProposal,
        typeProposal = typeProposal,
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionVerificationPayload?) {
    // A null payload cannot be written directly. Callers must use the adapter's nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, but they are written as literal
    // strings, so renaming a key means changing both places.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("contact_id")
    longAdapter.toJson(writer, value_.contactId)
    writer.name("transaction_id")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("currency_to")
    stringAdapter.toJson(writer, value_.currencyTo)
    writer.name("currency_from")
    stringAdapter.toJson(writer, value_.currencyFrom)
    writer.name("other_party_iban")
    // Optional fields go to the nullable adapter, so a null value is passed to the writer rather
    // than rejected.
    nullableStringAdapter.toJson(writer, value_.otherPartyIban)
    writer.name("other_party_name")
    stringAdapter.toJson(writer, value_.otherPartyName)
    writer.name("other_party_amount")
    bigDecimalAdapter.toJson(writer, value_.otherPartyAmount)
    writer.name("other_party_sort_code")
    nullableStringAdapter.toJson(writer, value_.otherPartySortCode)
    writer.name("other_party_account_number")
    nullableStringAdapter.toJson(writer, value_.otherPartyAccountNumber)
    writer.name("result_code")
    nullableIntAdapter.toJson(writer, value_.resultCode)
    writer.name("name_proposal")
    nullableStringAdapter.toJson(writer, value_.nameProposal)
    writer.name("type_proposal")
    nullableStringAdapter.toJson(writer, value_.typeProposal)
    // This closes the object opened above. Every name in between has been followed by exactly one
    // value.
    writer.endObject()
  }
}
