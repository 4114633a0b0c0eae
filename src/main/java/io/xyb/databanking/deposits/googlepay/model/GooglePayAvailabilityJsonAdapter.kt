/*
 * Reads and writes the availability object as JSON with one Boolean key. fromJson walks the
 * object's keys and matches each against a fixed option list. It builds the model only after the
 * whole object is consumed. toJson writes the same key back.
 */
package io.xyb.databanking.deposits.googlepay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePayAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayAvailability>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("google_pay_provisioning_available")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "googlePayProvisioningAvailable")

  override fun fromJson(reader: JsonReader): GooglePayAvailability {
    var googlePayProvisioningAvailable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds a JSON null fails here with a data exception rather than
        // being stored. If the key repeats, the last value wins.
        0 -> googlePayProvisioningAvailable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("googlePayProvisioningAvailable",
                "google_pay_provisioning_available", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves the local null, so construction fails with a missing-property error.
    // For example, {} throws, and {"x":1} also throws after x is skipped.
    return GooglePayAvailability(
        googlePayProvisioningAvailable ?: throw Util.missingProperty("googlePayProvisioningAvailable",
            "google_pay_provisioning_available", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GooglePayAvailability?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google_pay_provisioning_available")
    booleanAdapter.toJson(writer, value.googlePayProvisioningAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GooglePayAvailability").append(')') }
}
