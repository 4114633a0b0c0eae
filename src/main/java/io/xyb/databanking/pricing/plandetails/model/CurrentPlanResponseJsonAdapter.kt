/*
 * Converts a plan-details JSON object to and from CurrentPlanResponse using Moshi, with each of
 * the five members handled by an adapter taken from the shared Moshi instance at construction.
 * fromJson walks the object's keys once, matches each one to an index in the options table and
 * stores the value in a local variable, then builds the response after the object closes. fees and
 * allowances must be present and non-null, while subscriptions, pricing and plan config may be
 * absent or null. toJson writes the same five keys in a fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.databanking.pricing.common.model.AllowancesResponse
import io.xyb.databanking.pricing.common.model.FeesResponse
import io.xyb.databanking.pricing.common.model.Pricing
import io.xyb.databanking.pricing.common.model.SubscriptionsResponse

import java.io.IOException

class CurrentPlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentPlanResponse>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fees", "subscriptions", "allowances", "pricing",
            "plan_config")

    private val feesResponseAdapter: JsonAdapter<FeesResponse> = moshi.adapter<FeesResponse>(FeesResponse::class.java,
            emptySet(), "fees")

    private val nullableSubscriptionsResponseAdapter: JsonAdapter<SubscriptionsResponse?> =
            moshi.adapter<SubscriptionsResponse?>(SubscriptionsResponse::class.java, emptySet(), "subscriptions")

    private val allowancesResponseAdapter: JsonAdapter<AllowancesResponse> =
            moshi.adapter<AllowancesResponse>(AllowancesResponse::class.java, emptySet(), "allowances")

    private val nullablePricingAdapter: JsonAdapter<Pricing?> =
            moshi.adapter<Pricing?>(Pricing::class.java, emptySet(), "pricing")

    private val nullablePlanConfigResponseAdapter: JsonAdapter<PlanConfigResponse?> =
            moshi.adapter<PlanConfigResponse?>(PlanConfigResponse::class.java, emptySet(), "planConfig")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CurrentPlanResponse {
        reader.beginObject()
        var feesResponse: FeesResponse? = null
        var subscriptionsResponse: SubscriptionsResponse? = null
        var allowancesResponse: AllowancesResponse? = null
        var pricing: Pricing? = null
        var planConfigResponse: PlanConfigResponse? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so for {"pricing":{...},"pricing":null}
            // pricing ends up null.
            when (reader.selectName(options)) {
                0 -> {
                    feesResponse = feesResponseAdapter.fromJson(reader)
                    // A key present with a JSON null fails here at once, while a key that never
                    // appears is caught after endObject by missingProperty, so the two cases raise
                    // different errors.
                    if (feesResponse == null) {
                        throw Util.unexpectedNull("fees", "fees", reader)
                    }
                }

                1 -> {
                    subscriptionsResponse = nullableSubscriptionsResponseAdapter.fromJson(reader)
                }

                2 -> {
                    allowancesResponse = allowancesResponseAdapter.fromJson(reader)
                    if (allowancesResponse == null) {
                        throw Util.unexpectedNull("allowances", "allowances", reader)
                    }
                }

                3 -> {
                    pricing = nullablePricingAdapter.fromJson(reader)
                }

                4 -> {
                    planConfigResponse = nullablePlanConfigResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and its value keeps the loop aligned on the next key,
                    // so "extra" in {"fees":{...},"allowances":{...},"extra":1} is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Members never seen in the loop stay null: for {"fees":{...},"allowances":{...}} the
        // result has null subscriptions, pricing and planConfig.
        return CurrentPlanResponse(
            fees = feesResponse ?: throw Util.missingProperty("fees", "fees", reader),
            subscriptions = subscriptionsResponse,
            allowances = allowancesResponse ?: throw Util.missingProperty("allowances", "allowances", reader),
            pricing = pricing,
            planConfig = planConfigResponse
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CurrentPlanResponse?) {
        if (value_ == null) {
            // Only a null top-level value is rejected here; nullable members are passed on to
            // their own adapters below.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fees")
        feesResponseAdapter.toJson(writer, value_.fees)
        writer.name("subscriptions")
        nullableSubscriptionsResponseAdapter.toJson(writer, value_.subscriptions)
        writer.name("allowances")
        allowancesResponseAdapter.toJson(writer, value_.allowances)
        writer.name("pricing")
        nullablePricingAdapter.toJson(writer, value_.pricing)
        // The planConfig property is written under the same snake_case key that fromJson reads, so
        // the output reads back into the same field.
        writer.name("plan_config")
        nullablePlanConfigResponseAdapter.toJson(writer, value_.planConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CurrentPlanResponse)"
    }
}
