/*
 * Reads and writes CreditLineApplicationData as a JSON object with the keys application_type,
 * application_data and credit_builder. Each value is handled by an adapter taken from the supplied
 * Moshi instance. fromJson matches each key by its index in options and stores the value in a
 * nullable local. It builds the object only after the closing brace, once all three keys have been
 * seen. toJson always writes the three keys in the same fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import creditapplication.ApplicationType

class CreditLineApplicationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditLineApplicationData>() {
  /**
   * The position of each name here is the index that selectName returns: 0 application_type, 1
   * application_data, 2 credit_builder. Reordering this list without changing the when branches
   * sends each value to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("application_type",
      "application_data", "credit_builder")

  private val applicationTypeAdapter: JsonAdapter<ApplicationType> =
      moshi.adapter(ApplicationType::class.java, emptySet(), "applicationType")

  private val creditLineAdapter: JsonAdapter<CreditLineApplicationData.CreditLine> =
      moshi.adapter(CreditLineApplicationData.CreditLine::class.java, emptySet(), "creditLine")

  private val creditBuilderAdapter: JsonAdapter<CreditLineApplicationData.CreditBuilder> =
      moshi.adapter(CreditLineApplicationData.CreditBuilder::class.java, emptySet(), "creditBuilder")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CreditLineApplicationData" + ")"

  override fun fromJson(reader: JsonReader): CreditLineApplicationData {
    var applicationType: ApplicationType? = null
    var creditLine: CreditLineApplicationData.CreditLine? = null
    var creditBuilder: CreditLineApplicationData.CreditBuilder? = null
    reader.beginObject()
    // Keys may arrive in any order. If a key is repeated, its last value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          applicationType = applicationTypeAdapter.fromJson(reader)
          // A key that is present with an explicit JSON null fails here with unexpectedNull. This
          // is a different error from a key that is absent, which is checked after the loop.
          if (applicationType == null) {
            throw Util.unexpectedNull("applicationType", "application_type", reader)
          }
        }
        1 -> {
          creditLine = creditLineAdapter.fromJson(reader)
          if (creditLine == null) {
            throw Util.unexpectedNull("creditLine", "application_data", reader)
          }
        }
        2 -> {
          creditBuilder = creditBuilderAdapter.fromJson(reader)
          if (creditBuilder == null) {
            throw Util.unexpectedNull("creditBuilder", "credit_builder", reader)
          }
        }
        -1 -> {
          // selectName gives -1 for a name not in options. Skipping both the name and its whole
          // value, nested objects included, lets unknown keys pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The absence checks run only after endObject, so the whole object is consumed before a
    // missing key is reported with missingProperty.
    if (applicationType == null) {
      throw Util.missingProperty("applicationType", "application_type", reader)
    }

    if (creditLine == null) {
      throw Util.missingProperty("creditLine", "application_data", reader)
    }

    if (creditBuilder == null) {
      throw Util.missingProperty("creditBuilder", "credit_builder", reader)
    }
    return CreditLineApplicationData(applicationType, creditLine, creditBuilder)
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineApplicationData?) {
    // A null value is refused outright. To write a nullable value, wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application_type")
    applicationTypeAdapter.toJson(writer, value_.applicationType)

    writer.name("application_data")
    creditLineAdapter.toJson(writer, value_.creditLine)

    writer.name("credit_builder")
    creditBuilderAdapter.toJson(writer, value_.creditBuilder)

    writer.endObject()
  }
}
