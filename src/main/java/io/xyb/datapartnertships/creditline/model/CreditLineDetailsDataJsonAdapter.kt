/*
 * Reads and writes CreditLineDetailsData as a JSON object. fromJson walks the object's names and
 * uses the options table to send each known name to a branch. That branch decodes the value with
 * the matching adapter into a local variable, while unknown names are skipped. Only after the
 * closing brace does it build the data object, checking that both required ids were seen. toJson
 * writes every field in a fixed order, with JSON nulls for absent optional values. The string,
 * amount and repayment-detail adapters are resolved from Moshi once at construction and reused on
 * every call.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.io.IOException

class CreditLineDetailsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditLineDetailsData>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * this exact order. Adding, removing or moving a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credit_line_id", "application_id",
      "status", "closed_reason", "total_limit", "available_limit", "settlement_amount",
      "arrears_status", "arrears_repayment_details")

  /**
   * A non-null adapter is used for the two required ids. The nullable adapter below serves status,
   * closed_reason and arrears_status.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "creditLineId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * One adapter is shared by total_limit, available_limit and settlement_amount.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "totalLimit")

  private val nullableArrearsRepaymentDetailsAdapter: JsonAdapter<ArrearsRepaymentDetails?> =
      moshi.adapter(ArrearsRepaymentDetails::class.java, emptySet(), "arrearsRepaymentDetails")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreditLineDetailsData").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CreditLineDetailsData {
    var creditLineId: String? = null
    var applicationId: String? = null
    var status: String? = null
    var closedReason: String? = null
    var totalLimit: MonetaryAmount? = null
    var availableLimit: MonetaryAmount? = null
    var settlementAmount: MonetaryAmount? = null
    var arrearsStatus: String? = null
    var arrearsRepaymentDetails: ArrearsRepaymentDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required id fails at once with unexpectedNull, which names
        // both the Kotlin property and the JSON key. It does not wait for the end of the object.
        0 -> creditLineId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "creditLineId", "credit_line_id", reader)
        1 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "applicationId", "application_id", reader)
        // Optional fields accept JSON null. A repeated key overwrites the earlier value, so the
        // last occurrence wins.
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> closedReason = nullableStringAdapter.fromJson(reader)
        4 -> totalLimit = nullableMonetaryAmountAdapter.fromJson(reader)
        5 -> availableLimit = nullableMonetaryAmountAdapter.fromJson(reader)
        6 -> settlementAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        7 -> arrearsStatus = nullableStringAdapter.fromJson(reader)
        8 -> arrearsRepaymentDetails = nullableArrearsRepaymentDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditLineDetailsData(
        creditLineId = creditLineId ?: throw Util.missingProperty("creditLineId", "credit_line_id",
            reader),
        applicationId = applicationId ?: throw Util.missingProperty("applicationId",
            "application_id", reader),
        status = status,
        closedReason = closedReason,
        totalLimit = totalLimit,
        availableLimit = availableLimit,
        settlementAmount = settlementAmount,
        arrearsStatus = arrearsStatus,
        arrearsRepaymentDetails = arrearsRepaymentDetails
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CreditLineDetailsData?) {
    // Null is rejected instead of being written as JSON null, so callers that may pass null must
    // wrap the adapter first.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credit_line_id")
    stringAdapter.toJson(writer, value.creditLineId)
    writer.name("application_id")
    stringAdapter.toJson(writer, value.applicationId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("closed_reason")
    nullableStringAdapter.toJson(writer, value.closedReason)
    writer.name("total_limit")
    nullableMonetaryAmountAdapter.toJson(writer, value.totalLimit)
    writer.name("available_limit")
    nullableMonetaryAmountAdapter.toJson(writer, value.availableLimit)
    writer.name("settlement_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value.settlementAmount)
    writer.name("arrears_status")
    nullableStringAdapter.toJson(writer, value.arrearsStatus)
    writer.name("arrears_repayment_details")
    nullableArrearsRepaymentDetailsAdapter.toJson(writer, value.arrearsRepaymentDetails)
    writer.endObject()
  }
}
