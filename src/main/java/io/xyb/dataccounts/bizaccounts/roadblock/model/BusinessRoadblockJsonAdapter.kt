/*
 * Reads and writes the JSON object form of BusinessRoadblock with Moshi, mapping each of seven
 * keys to one constructor field. fromJson matches keys by their index in options, so that list
 * must stay aligned with the when branches, and toJson writes the same keys in the same order.
 * Every field goes through one nullable String adapter taken from the Moshi instance at
 * construction.
 */
package io.xyb.dataccounts.bizaccounts.roadblock.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [BusinessRoadblock]
 */
internal class BusinessRoadblockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessRoadblock>() {
  /**
   * The position of each name here is its branch number in fromJson, so reordering or inserting a
   * name without updating those branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "quaritec_business_reference",
      "quaritec_personal_reference", "company_name", "sort_code", "account_number", "target_email")

  /**
   * One adapter serves all seven fields because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): BusinessRoadblock {
    reader.beginObject()
    // Fields whose keys are absent from the JSON stay null, and a key that appears twice keeps its
    // last value.
    var type: String? = null
    var businessRef: String? = null
    var personalRef: String? = null
    var companyName: String? = null
    var sortCode: String? = null
    var accountNumber: String? = null
    var email: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, such as an extra "id" key, and that key
      // is skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> businessRef = nullableStringAdapter.fromJson(reader)
        2 -> personalRef = nullableStringAdapter.fromJson(reader)
        3 -> companyName = nullableStringAdapter.fromJson(reader)
        4 -> sortCode = nullableStringAdapter.fromJson(reader)
        5 -> accountNumber = nullableStringAdapter.fromJson(reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
      }
    }
    // endObject must follow the loop so the reader is left just past this object for any enclosing
    // adapter.
    reader.endObject()
    return BusinessRoadblock(
        type = type,
        businessRef = businessRef,
        personalRef = personalRef,
        companyName = companyName,
        sortCode = sortCode,
        accountNumber = accountNumber,
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessRoadblock?) {
    // Only a null top-level value is rejected; null fields are handed to the nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("quaritec_business_reference")
    nullableStringAdapter.toJson(writer, value_.businessRef)
    writer.name("quaritec_personal_reference")
    nullableStringAdapter.toJson(writer, value_.personalRef)
    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("sort_code")
    nullableStringAdapter.toJson(writer, value_.sortCode)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("target_email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BusinessRoadblock").append(')')
    }
}
