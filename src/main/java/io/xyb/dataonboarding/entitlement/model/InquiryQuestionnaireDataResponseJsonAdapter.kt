/*
 * Reads and writes InquiryQuestionnaireDataResponse as a JSON object with two required members:
 * "inquiry_type", a string, and "customer_type", decoded by whatever adapter the Moshi instance
 * supplies for InquiryCustomerType. fromJson fails on an explicit null as soon as it reads one. It
 * fails on a missing member only after the whole object has been consumed. toJson writes both
 * members in a fixed order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.domainonboarding.inquiry.models.InquiryCustomerType

internal class InquiryQuestionnaireDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InquiryQuestionnaireDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inquiry_type", "customer_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inquiryType")

  private val inquiryCustomerTypeAdapter: JsonAdapter<InquiryCustomerType> =
      moshi.adapter(InquiryCustomerType::class.java, emptySet(), "customerType")

  override fun fromJson(reader: JsonReader): InquiryQuestionnaireDataResponse {
    reader.beginObject()
    // These locals are nullable only while reading. If one is still null after the loop, that
    // member never appeared.
    var inquiryType: String? = null
    var customerType: InquiryCustomerType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws an exception naming both the property and the key. For example,
          // {"inquiry_type":null} fails here before customer_type is ever read.
          inquiryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inquiryType",
              "inquiry_type", reader)
        }
        1 -> {
          customerType = inquiryCustomerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "customerType", "customer_type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the missing-property checks, so a missing member is reported
    // only after every name has been read.
    reader.endObject()
    // If both members are missing, inquiryType is reported, because its check is evaluated first.
    return InquiryQuestionnaireDataResponse(
        inquiryType = inquiryType ?: throw Util.missingProperty("inquiryType", "inquiry_type",
            reader),
        customerType = customerType ?: throw Util.missingProperty("customerType", "customer_type",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InquiryQuestionnaireDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inquiry_type")
    stringAdapter.toJson(writer, value_.inquiryType)
    writer.name("customer_type")
    inquiryCustomerTypeAdapter.toJson(writer, value_.customerType)
    writer.endObject()
  }

  /**
   * The capacity 54 is 21 for the prefix, 32 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InquiryQuestionnaireDataResponse").append(')')
    }
}
