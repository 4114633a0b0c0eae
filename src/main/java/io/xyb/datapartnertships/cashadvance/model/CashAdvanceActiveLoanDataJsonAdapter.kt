/*
 * Converts CashAdvanceActiveLoanData to and from JSON with Moshi. The nested loan is required and
 * goes through its own adapter. Message and status are not constructor parameters, so they are
 * read into locals and copied onto the built object afterwards, and only when their keys were
 * present. Writing always emits all three keys, writing null for a message or status that is
 * unset.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceActiveLoanDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvanceActiveLoanData>() {
  /**
   * The order of the names fixes the selectName indices: 0 is active_loan, 1 is message and 2 is
   * status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_loan", "message", "status")

  private val cashAdvanceActiveLoanAdapter: JsonAdapter<CashAdvanceActiveLoan> =
      moshi.adapter(CashAdvanceActiveLoan::class.java, emptySet(), "activeLoan")

  /**
   * The boxed Integer class is used so that a JSON null decodes to null instead of failing as it
   * would for a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CashAdvanceActiveLoanData" + ")"

  override fun fromJson(reader: JsonReader): CashAdvanceActiveLoanData {
    var activeLoan: CashAdvanceActiveLoan? = null
    var message: Int? = null
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activeLoan = cashAdvanceActiveLoanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activeLoan", "active_loan", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If active_loan never appeared, missingProperty throws here; for example, {"status":"ok"}
    // fails even though status was read.
    val result = CashAdvanceActiveLoanData(
        activeLoan = activeLoan ?: throw Util.missingProperty("activeLoan", "active_loan", reader)
        )
    // Without this flag, an absent key would overwrite with null whatever value the parent class
    // initialises message to.
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CashAdvanceActiveLoanData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_loan")
    cashAdvanceActiveLoanAdapter.toJson(writer, value.activeLoan)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
