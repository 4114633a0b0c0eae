/*
 * Converts CreditLineAcceptOfferData.CreditLine to and from a JSON object holding activation_date,
 * activate_on_payment_number and status. fromJson collects the keys into locals in any order and
 * skips unknown keys, then builds the object once the JSON object closes. toJson always names all
 * three keys in a fixed order and passes null optional values to their adapters.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import t50.CreditLineApplication.ApplicationStatus

class CreditLineAcceptOfferData_CreditLineJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineAcceptOfferData.CreditLine>() {
  /**
   * The order here fixes the indices 0, 1 and 2 matched in fromJson, so reordering one without the
   * other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activation_date",
      "activate_on_payment_number", "status")

  private val activationDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "activationDate")

  /**
   * Uses the boxed Integer type, so a JSON null reads as null instead of failing.
   */
  private val activateOnPaymentNumberAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "activateOnPaymentNumber")

  private val statusAdapter: JsonAdapter<ApplicationStatus> = moshi.adapter(ApplicationStatus::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreditLineAcceptOfferData.CreditLine {
    var activationDate: Date? = null
    var activateOnPaymentNumber: Int? = null
    var status: ApplicationStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both optional fields accept either a missing key or an explicit null, and in both cases
        // the value stays null.
        0 -> activationDate = activationDateAdapter.fromJson(reader)
        1 -> activateOnPaymentNumber = activateOnPaymentNumberAdapter.fromJson(reader)
        2 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditLineAcceptOfferData.CreditLine(
        activationDate = activationDate,
        activateOnPaymentNumber = activateOnPaymentNumber,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineAcceptOfferData.CreditLine?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_date")
    activationDateAdapter.toJson(writer, value_.activationDate)
    writer.name("activate_on_payment_number")
    activateOnPaymentNumberAdapter.toJson(writer, value_.activateOnPaymentNumber)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreditLineAcceptOfferData.CreditLine").append(')')
  }
}
