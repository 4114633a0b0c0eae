/*
 * Converts CreditLineApplicationData.CreditLine to and from a JSON object with snake_case keys,
 * using Moshi. The constructor takes one delegate adapter per field type from the given Moshi
 * instance. fromJson matches each key to an index, stores the values in nullable locals, and then
 * builds the object. Every field is required except monthly_housing_costs. toJson always writes
 * all seven keys in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import applicant.Dependants
import applicant.EmploymentStatus
import applicant.HousingTenure

class CreditLineApplicationData_CreditLineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditLineApplicationData.CreditLine>() {
  /**
   * The order of these names sets the index that selectName returns, from 0 for
   * address_effective_from to 6 for monthly_housing_costs. Reordering them would send values to
   * the wrong branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_effective_from",
      "employment_status", "employment_start_date", "monthly_income", "dependants",
      "housing_tenure", "monthly_housing_costs")

  /**
   * This one String adapter reads and writes both address_effective_from and
   * employment_start_date. The last argument only labels the field in errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addressEffectiveFrom")

  private val employmentStatusAdapter: JsonAdapter<EmploymentStatus> =
      moshi.adapter(EmploymentStatus::class.java, emptySet(), "employmentStatus")

  /**
   * Income and housing costs use separate MonetaryAmount adapters even though they share a type.
   */
  private val monthlyIncomeAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyIncome")

  private val dependantsAdapter: JsonAdapter<Dependants> =
      moshi.adapter(Dependants::class.java, emptySet(), "dependants")

  private val housingTenureAdapter: JsonAdapter<HousingTenure> =
      moshi.adapter(HousingTenure::class.java, emptySet(), "housingTenure")

  private val monthlyHousingCostsAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyHousingCosts")

  override fun fromJson(reader: JsonReader): CreditLineApplicationData.CreditLine {
    var addressEffectiveFrom: String? = null
    var employmentStatus: EmploymentStatus? = null
    var employmentStartDate: String? = null
    var monthlyIncome: MonetaryAmount? = null
    var dependants: Dependants? = null
    var housingTenure: HousingTenure? = null
    var monthlyHousingCosts: MonetaryAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> {
          addressEffectiveFrom = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, as soon as it is read. It does
          // not wait for the missing-property check after the loop.
          if (addressEffectiveFrom == null) {
            throw Util.unexpectedNull("addressEffectiveFrom", "address_effective_from", reader)
          }
        }
        1 -> {
          employmentStatus = employmentStatusAdapter.fromJson(reader)
          if (employmentStatus == null) {
            throw Util.unexpectedNull("employmentStatus", "employment_status", reader)
          }
        }
        2 -> {
          employmentStartDate = stringAdapter.fromJson(reader)
          if (employmentStartDate == null) {
            throw Util.unexpectedNull("employmentStartDate", "employment_start_date", reader)
          }
        }
        3 -> {
          monthlyIncome = monthlyIncomeAdapter.fromJson(reader)
          if (monthlyIncome == null) {
            throw Util.unexpectedNull("monthlyIncome", "monthly_income", reader)
          }
        }
        4 -> {
          dependants = dependantsAdapter.fromJson(reader)
          if (dependants == null) {
            throw Util.unexpectedNull("dependants", "dependants", reader)
          }
        }
        5 -> {
          housingTenure = housingTenureAdapter.fromJson(reader)
          if (housingTenure == null) {
            throw Util.unexpectedNull("housingTenure", "housing_tenure", reader)
          }
        }
        // monthly_housing_costs has no null check. A JSON null and an absent key both leave it
        // null.
        6 -> monthlyHousingCosts = monthlyHousingCostsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop an unknown key together with its whole value, even a
          // nested object or array. Extra fields therefore never stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared throws missingProperty here. If a key appears twice,
    // the later value wins, because each branch overwrites its local.
    return CreditLineApplicationData.CreditLine(
        addressEffectiveFrom = addressEffectiveFrom ?: throw Util.missingProperty("addressEffectiveFrom",
            "address_effective_from", reader),
        employmentStatus = employmentStatus ?: throw Util.missingProperty("employmentStatus",
            "employment_status", reader),
        employmentStartDate = employmentStartDate ?: throw
            Util.missingProperty("employmentStartDate", "employment_start_date", reader),
        monthlyIncome = monthlyIncome ?: throw Util.missingProperty("monthlyIncome",
            "monthly_income", reader),
        dependants = dependants ?: throw Util.missingProperty("dependants", "dependants", reader),
        housingTenure = housingTenure ?: throw Util.missingProperty("housingTenure",
            "housing_tenure", reader),
        monthlyHousingCosts = monthlyHousingCosts
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineApplicationData.CreditLine?) {
    // A null top-level value is rejected. Callers that need null support must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output keys always come in this order, whatever order the input used.
    writer.beginObject()
    writer.name("address_effective_from")
    stringAdapter.toJson(writer, value_.addressEffectiveFrom)
    writer.name("employment_status")
    employmentStatusAdapter.toJson(writer, value_.employmentStatus)
    writer.name("employment_start_date")
    stringAdapter.toJson(writer, value_.employmentStartDate)
    writer.name("monthly_income")
    monthlyIncomeAdapter.toJson(writer, value_.monthlyIncome)
    writer.name("dependants")
    dependantsAdapter.toJson(writer, value_.dependants)
    writer.name("housing_tenure")
    housingTenureAdapter.toJson(writer, value_.housingTenure)
    writer.name("monthly_housing_costs")
    monthlyHousingCostsAdapter.toJson(writer, value_.monthlyHousingCosts)
    writer.endObject()
  }

  /**
   * The capacity 58 matches the finished text exactly: 21 characters for "GeneratedJsonAdapter(",
   * 36 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreditLineApplicationData.CreditLine").append(')') }
}
