/*
 * Request body for a pricing plan change, carrying a required pricing_package and an optional
 * billing_frequency.
 */
package io.xyb.databanking.pricing.changepricingplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import pricing.PricingPlan

import v10.BillingFrequency

@JsonClass(generateAdapter = true)
data class ChangePricingPlanRequest(
    @Json(name = "pricing_package") val pricingPlan: PricingPlan,
    @Json(name = "billing_frequency") val billingFrequency: BillingFrequency?
) : Request()
