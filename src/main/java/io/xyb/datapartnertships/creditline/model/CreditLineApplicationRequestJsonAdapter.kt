/*
 * Reads and writes a credit-line application request as JSON. It maps three required constructor
 * fields plus an optional reference string that is not a constructor parameter. fromJson collects
 * each key into a local and uses a flag to track whether the reference key was seen, then builds
 * the request and assigns the reference afterwards. toJson always writes all four keys in the same
 * order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import creditlinedomain.ApplicationType

class CreditLineApplicationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineApplicationRequest>() {
  /**
   * The fourth key has no constructor parameter. It feeds a mutable property that the request
   * inherits, so it can only be applied after the object is built.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("application_type",
      "application_data", "credit_builder", "quaritec_reference")

  private val applicationTypeAdapter: JsonAdapter<ApplicationType> =
      moshi.adapter(ApplicationType::class.java, emptySet(), "applicationType")

  private val creditLineAdapter: JsonAdapter<CreditLineApplicationData.CreditLine> =
      moshi.adapter(CreditLineApplicationData.CreditLine::class.java, emptySet(), "creditLine")

  private val creditBuilderAdapter: JsonAdapter<CreditLineApplicationData.CreditBuilder> =
      moshi.adapter(CreditLineApplicationData.CreditBuilder::class.java, emptySet(), "creditBuilder")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): CreditLineApplicationRequest {
    var applicationType: ApplicationType? = null
    var creditLine: CreditLineApplicationData.CreditLine? = null
    var creditBuilder: CreditLineApplicationData.CreditBuilder? = null
    var quaritecReference: String? = null
    // The flag separates an absent reference key from one sent as null. Both leave the local null,
    // but only a key that was present overwrites the property. An absent key keeps whatever value
    // the object already holds after construction.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for an unknown key. For -1 both
      // the name and the value are skipped, so extra fields in the payload are ignored.
      when (reader.selectName(options)) {
        0 -> applicationType =
            applicationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "applicationType", "application_type", reader)
        1 -> creditLine = creditLineAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditLine", "application_data", reader)
        2 -> creditBuilder = creditBuilderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditBuilder", "credit_builder", reader)
        3 -> {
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
    // Each required field throws missingProperty here if its key never appeared. A key that
    // appeared with a null value has already thrown unexpectedNull inside the loop.
    return CreditLineApplicationRequest( 
        applicationType = applicationType ?: throw Util.missingProperty("applicationType",
        "application_type", reader),
        creditLine = creditLine ?: throw Util.missingProperty("creditLine", "application_data",
        reader),
        creditBuilder = creditBuilder ?: throw Util.missingProperty("creditBuilder",
        "credit_builder", reader)
    ).apply { 
        if (quaritecReferenceSet) {
          this.quaritecReference = quaritecReference
        }
    }
  }

  override fun toJson(writer: JsonWriter, value: CreditLineApplicationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application_type")
    applicationTypeAdapter.toJson(writer, value.applicationType)
    writer.name("application_data")
    creditLineAdapter.toJson(writer, value.creditLine)
    writer.name("credit_builder")
    creditBuilderAdapter.toJson(writer, value.creditBuilder)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity matches the exact length of the result: 21 characters of prefix, 28 of class name
   * and the closing parenthesis give 50.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreditLineApplicationRequest").append(')')
  }
}
