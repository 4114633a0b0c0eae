/*
 * Converts a ChangePricingPlanRequest to and from a JSON object with pricing_package,
 * billing_frequency and quaritec_reference. fromJson reads the keys in any order, requires
 * pricing_package, builds the object, and then assigns quaritec_reference only if that key appeared.
 * toJson always writes all three keys, using the PricingPlan, BillingFrequency and String adapters
 * resolved once from Moshi at construction.
 */
package io.xyb.databanking.pricing.changepricingplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import pricing.PricingPlan

import v10.BillingFrequency

class ChangePricingPlanRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangePricingPlanRequest>() {
  /**
   * selectName returns 0 for pricing_package, 1 for billing_frequency and 2 for quaritec_reference,
   * and the when branches in fromJson match these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pricing_package",
      "billing_frequency", "quaritec_reference")

  private val pricingPlanAdapter: JsonAdapter<PricingPlan> =
      moshi.adapter(PricingPlan::class.java, emptySet(), "pricingPlan")

  private val nullableBillingFrequencyAdapter: JsonAdapter<BillingFrequency?> =
      moshi.adapter(BillingFrequency::class.java, emptySet(), "billingFrequency")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ChangePricingPlanRequest {
    var pricingPlan: PricingPlan? = null
    var billingFrequency: BillingFrequency? = null
    var quaritecReference: String? = null
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit null plan is rejected immediately with unexpectedNull.
          pricingPlan = this.pricingPlanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("pricingPlan", "pricing_package", reader)
        }
        1 -> {
          // Billing frequency may be null, and an absent key leaves it null, so both cases build
          // the same request.
          billingFrequency = this.nullableBillingFrequencyAdapter.fromJson(reader)
        }
        2 -> {
          quaritecReference = this.nullableStringAdapter.fromJson(reader)
          // The flag ensures that only a key actually present, even with a null value, overwrites
          // quaritecReference.
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without pricing_package throws missingProperty here, after the whole object has been
    // consumed.
    return ChangePricingPlanRequest(
        pricingPlan = pricingPlan ?: throw Util.missingProperty("pricingPlan", "pricing_package",
            reader),
        billingFrequency = billingFrequency
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChangePricingPlanRequest?) {
    if (value_ == null) {
      // A null request is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pricing_package")
    this.pricingPlanAdapter.toJson(writer, value_.pricingPlan)
    writer.name("billing_frequency")
    this.nullableBillingFrequencyAdapter.toJson(writer, value_.billingFrequency)
    writer.name("quaritec_reference")
    this.nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ChangePricingPlanRequest").append(')') }
}
