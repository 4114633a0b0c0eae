/*
 * Serializes GetStatementRequest to a JSON object with seven required keys and one optional
 * reference key, and parses the same shape back. Three adapters from Moshi split the work: a
 * primitive Long adapter for timezone, a non-null String adapter shared by the six text fields,
 * and a nullable String adapter for the optional key. fromJson gathers values into nullable locals
 * and checks their presence once the object closes. It then sets the optional property on the
 * built instance, because that property is not a constructor parameter.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetStatementRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetStatementRequest>() {

  /**
   * The position in this list is the index selectName returns, so branch 7 of the when below is
   * the eighth key, and adding or reordering keys means updating both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timezone", "file_type", "date_to",
      "date_from", "account_number", "account_uuid", "statement_type", "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timezone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): GetStatementRequest {
    var timezone: Long? = null
    var fileType: String? = null
    var dateTo: String? = null
    var dateFrom: String? = null
    var accountNumber: String? = null
    var accountUuid: String? = null
    var statementType: String? = null
    var quaritecReference: String? = null
    // The flag records whether the key appeared at all, so an absent key leaves the property's
    // initial value untouched while an explicit null overwrites it with null.
    var quaritecReferenceSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null under any required key fails here with a JsonDataException naming both the Kotlin
        // property and the JSON key; for example, "date_to": null reports dateTo.
        0 -> timezone = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)

        1 -> fileType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileType",
            "file_type", reader)

        2 -> dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo",
            "date_to", reader)

        3 -> dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
            "date_from", reader)

        4 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountNumber", "account_number", reader)

        5 -> accountUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountUuid", "account_uuid", reader)

        6 -> statementType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statementType", "statement_type", reader)

        7 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every required key must have appeared, so a body without statement_type throws here even
    // when all other fields are present.
    return GetStatementRequest(
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
        dateTo = dateTo ?: throw Util.missingProperty("dateTo", "date_to", reader),
        dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader),
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid",
            reader),
        statementType = statementType ?: throw Util.missingProperty("statementType", "statement_type",
            reader)
    ).also {
      if (quaritecReferenceSet) {
        it.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetStatementRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timezone")
    longAdapter.toJson(writer, value_.timezone)
    writer.name("file_type")
    stringAdapter.toJson(writer, value_.fileType)
    writer.name("date_to")
    stringAdapter.toJson(writer, value_.dateTo)
    writer.name("date_from")
    stringAdapter.toJson(writer, value_.dateFrom)
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)
    writer.name("statement_type")
    stringAdapter.toJson(writer, value_.statementType)
    // The optional key is always named, and its null value is emitted or dropped according to the
    // writer's serializeNulls setting.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GetStatementRequest"})"
}
