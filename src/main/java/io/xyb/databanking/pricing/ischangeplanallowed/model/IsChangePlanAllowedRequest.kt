/*
 * Carries the required pricing plan and an optional billing frequency as a JSON request body, and
 * inherits from Request, whose reference property the adapter also reads and writes.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import pricing.PricingPlan
import v10.BillingFrequency

@JsonClass(generateAdapter = true)
class IsChangePlanAllowedRequest(
        @Json(name = "pricing_package")
        val pricingPlan: PricingPlan,
        @Json(name = "billing_frequency")
        val billingFrequency: BillingFrequency?
) : Request()
