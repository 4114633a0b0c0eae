/*
 * Converts the credit builder part of an accept-offer payload between JSON and
 * CreditLineAcceptOfferData.CreditBuilder, which holds a single required date under the key
 * next_payment_date. Dates are read and written by whatever Date adapter the supplied Moshi
 * provides.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CreditLineAcceptOfferData_CreditBuilderJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineAcceptOfferData.CreditBuilder>() {
  /**
   * Index 0 from selectName corresponds to next_payment_date, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next_payment_date")

  private val nextPaymentDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "nextPaymentDate")

  override fun fromJson(reader: JsonReader): CreditLineAcceptOfferData.CreditBuilder {
    var nextPaymentDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here instead of being treated as an absent key.
        0 -> nextPaymentDate = nextPaymentDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPaymentDate", "next_payment_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local stays null and reading fails with a missing-property
    // error, so both absent and null input are rejected.
    return CreditLineAcceptOfferData.CreditBuilder(
        nextPaymentDate = nextPaymentDate ?: throw Util.missingProperty("nextPaymentDate", "next_payment_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineAcceptOfferData.CreditBuilder?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_payment_date")
    nextPaymentDateAdapter.toJson(writer, value_.nextPaymentDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("CreditLineAcceptOfferData.CreditBuilder").append(')')
  }
}
