/*
 * Reads and writes IsChangePlanAllowedRequest as JSON with Moshi's streaming API, covering the two
 * constructor properties and the reference property inherited from Request. fromJson gathers
 * values into locals and requires a non-null pricing plan. It then builds the object and sets the
 * reference afterwards, because that property is not a constructor parameter. toJson writes all
 * three keys in a fixed order.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import pricing.PricingPlan
import v10.BillingFrequency

public class IsChangePlanAllowedRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<IsChangePlanAllowedRequest>() {
    /**
     * Indices 0, 1 and 2 match the when branches in fromJson, and the third key holds the
     * inherited reference.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pricing_package",
            "billing_frequency", "quaritec_reference")

    private val pricingPlanAdapter: JsonAdapter<PricingPlan> = moshi.adapter(PricingPlan::class.java,
            emptySet(), "pricingPlan")

    private val nullableBillingFrequencyAdapter: JsonAdapter<BillingFrequency?> = moshi.adapter(BillingFrequency::class.java,
            emptySet(), "billingFrequency")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "xybReference")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IsChangePlanAllowedRequest {
        var pricingPlan: PricingPlan? = null
        var billingFrequency: BillingFrequency? = null
        var reference: String? = null
        // Records whether the reference key appeared at all, so an explicit JSON null can be told
        // apart from a missing key.
        var referenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for the pricing plan throws at once instead of waiting for the
                // missing-property check below.
                0 -> pricingPlan = pricingPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingPlan",
                        "pricing_package", reader)
                1 -> billingFrequency = nullableBillingFrequencyAdapter.fromJson(reader)
                2 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    referenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
        return IsChangePlanAllowedRequest(
                pricingPlan = pricingPlan ?: throw Util.missingProperty("pricingPlan",
                        "pricing_package", reader),
                billingFrequency = billingFrequency
        ).apply {
            // Only a key that was present overwrites the reference, so a missing key leaves
            // whatever value the new object already holds.
            if (referenceSet) {
                this.quaritecReference = reference
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IsChangePlanAllowedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pricing_package")
        pricingPlanAdapter.toJson(writer, value_.pricingPlan)
        writer.name("billing_frequency")
        nullableBillingFrequencyAdapter.toJson(writer, value_.billingFrequency)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * A capacity of 48 matches the output: 21 characters for the prefix, 26 for the type name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(48)
            .append("GeneratedJsonAdapter(")
            .append("IsChangePlanAllowedRequest")
            .append(')')
            .toString()
}
