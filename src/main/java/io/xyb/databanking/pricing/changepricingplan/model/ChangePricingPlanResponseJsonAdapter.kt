/*
 * Converts ChangePricingPlanResponse to and from a JSON object with snake_case keys through Moshi,
 * handing each field to a nullable adapter taken from the supplied Moshi instance. fromJson reads
 * keys in any order into locals and builds the object from the three plan fields. It then sets
 * message and status only when their keys actually appeared, so an absent key leaves the object's
 * own value in place. toJson writes all five names in a fixed order.
 */
package io.xyb.databanking.pricing.changepricingplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import pricing.PricingPlan
import java.util.Date

class ChangePricingPlanResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePricingPlanResponse>() {
    /**
     * The position of each name here is the index selectName returns (0 for the end date up to 4
     * for status), so reordering this list requires reordering the when branches in fromJson to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "old_pricing_package_end_date",
        "old_pricing_package",
        "pricing_package",
        "message",
        "status")

    /**
     * The last argument only names the property for Moshi's lookup error messages; it does not
     * affect which JSON key is read.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "oldPricingPlanEndDate")

    /**
     * One adapter serves both the old and the new plan keys, since both decode to the same
     * nullable PricingPlan type.
     */
    private val nullablePricingPlanAdapter: JsonAdapter<PricingPlan?> =
        moshi.adapter(PricingPlan::class.java, emptySet(), "oldPricingPlan")

    /**
     * The boxed Integer type lets a JSON null decode to null instead of failing as a primitive int
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ChangePricingPlanResponse {
        var oldPricingPlanEndDate: Date? = null
        var oldPricingPlan: PricingPlan? = null
        var newPricingPlan: PricingPlan? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell an absent key from a key present with null: {"message":null} sets the
        // flag and assigns null, while omitting "message" leaves the value untouched.
        var message1Set = false
        var status1Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> oldPricingPlanEndDate = nullableDateAdapter.fromJson(reader)
                1 -> oldPricingPlan = nullablePricingPlanAdapter.fromJson(reader)
                2 -> newPricingPlan = nullablePricingPlanAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message1Set = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status1Set = true
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of these three keys missing from the JSON simply yields null, because nothing here
        // checks them as required.
        val result = ChangePricingPlanResponse(
            oldPricingPlanEndDate = oldPricingPlanEndDate,
            oldPricingPlan = oldPricingPlan,
            newPricingPlan = newPricingPlan
        )
        // message and status are not passed to the constructor, so they are assigned afterwards
        // and only when seen in the input.
        if (message1Set) {
            result.message = message
        }
        if (status1Set) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ChangePricingPlanResponse?) {
        // A null top-level value is rejected rather than written as JSON null; callers needing
        // null output must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("old_pricing_package_end_date")
        nullableDateAdapter.toJson(writer, value_.oldPricingPlanEndDate)
        writer.name("old_pricing_package")
        nullablePricingPlanAdapter.toJson(writer, value_.oldPricingPlan)
        writer.name("pricing_package")
        nullablePricingPlanAdapter.toJson(writer, value_.newPricingPlan)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 25
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ChangePricingPlanResponse")
            append(')')
        }
}
