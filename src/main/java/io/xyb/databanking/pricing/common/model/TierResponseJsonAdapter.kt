/*
 * Converts between a JSON object and TierResponse with Moshi. Each key is looked up in a fixed
 * name table, and its value goes to a per-field adapter that is built once from the Moshi instance
 * in the constructor. fromJson gathers the eight fields into local variables in any key order and
 * skips unknown keys. It builds TierResponse only after the object closes, and fails if fees or
 * allowances never arrived or were null. toJson writes the same snake_case keys back in a fixed
 * order, so the table and toJson must stay in step.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TierResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TierResponse>() {
  /**
   * selectName returns a key's position in this table, so this order must match the branch numbers
   * in fromJson; reordering "pricing" would route its value to another field's adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fees", "subscriptions",
      "allowances", "pricing", "available", "plan_format", "feature_format", "feature_section")

  private val feesResponseAdapter: JsonAdapter<FeesResponse> = moshi.adapter(FeesResponse::class.java,
      emptySet(), "fees")

  private val nullableSubscriptionsResponseAdapter:
      JsonAdapter<SubscriptionsResponse?> = moshi.adapter(SubscriptionsResponse::class.java,
      emptySet(), "subscriptions")

  private val allowancesResponseAdapter: JsonAdapter<AllowancesResponse> =
      moshi.adapter(AllowancesResponse::class.java, emptySet(), "allowances")

  private val nullablePricingAdapter: JsonAdapter<Pricing?> = moshi.adapter(Pricing::class.java,
      emptySet(), "pricing")

  /**
   * The boxed Boolean class is requested so that a JSON null comes back as a Kotlin null instead
   * of failing as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  private val nullablePlanFormatAdapter: JsonAdapter<PlanFormat?> =
      moshi.adapter(PlanFormat::class.java, emptySet(), "planFormat")

  private val nullableListOfNullableFeatureFormatAdapter:
      JsonAdapter<List<FeatureFormat?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureFormat::class.java),
      emptySet(), "featureFormat")

  private val nullableListOfNullableFeatureSectionAdapter:
      JsonAdapter<List<FeatureSection?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureSection::class.java),
      emptySet(), "featureSection")

  public override fun fromJson(reader: JsonReader): TierResponse {
    var fees: FeesResponse? = null
    var subscriptions: SubscriptionsResponse? = null
    var allowances: AllowancesResponse? = null
    var pricing: Pricing? = null
    var available: Boolean? = null
    var planFormat: PlanFormat? = null
    var featureFormat: List<FeatureFormat?>? = null
    var featureSection: List<FeatureSection?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice overwrites the earlier value. An explicit null for fees is
        // rejected here with a JsonDataException, while a missing fees key is only caught after
        // the loop.
        0 -> fees = feesResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fees",
            "fees", reader)
        1 -> subscriptions = nullableSubscriptionsResponseAdapter.fromJson(reader)
        2 -> allowances = allowancesResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("allowances", "allowances", reader)
        3 -> pricing = nullablePricingAdapter.fromJson(reader)
        4 -> available = nullableBooleanAdapter.fromJson(reader)
        5 -> planFormat = nullablePlanFormatAdapter.fromJson(reader)
        6 -> featureFormat = nullableListOfNullableFeatureFormatAdapter.fromJson(reader)
        7 -> featureSection = nullableListOfNullableFeatureSectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, and
          // any nested object or array under the unknown key is consumed whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields stay null when their key is absent, but fees and allowances raise
    // missingProperty, so input holding only {"fees":{...}} fails on allowances.
    return TierResponse(
        fees = fees ?: throw Util.missingProperty("fees", "fees", reader),
        subscriptions = subscriptions,
        allowances = allowances ?: throw Util.missingProperty("allowances", "allowances", 
            reader),
        pricing = pricing,
        available = available,
        planFormat = planFormat,
        featureFormat = featureFormat,
        featureSection = featureSection
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value_: TierResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null; the writer's serializeNulls setting decides
    // whether such entries reach the output.
    writer.beginObject()
    writer.name("fees")
    feesResponseAdapter.toJson(writer, value_.fees)
    writer.name("subscriptions")
    nullableSubscriptionsResponseAdapter.toJson(writer, value_.subscriptions)
    writer.name("allowances")
    allowancesResponseAdapter.toJson(writer, value_.allowances)
    writer.name("pricing")
    nullablePricingAdapter.toJson(writer, value_.pricing)
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value_.available)
    writer.name("plan_format")
    nullablePlanFormatAdapter.toJson(writer, value_.planFormat)
    writer.name("feature_format")
    nullableListOfNullableFeatureFormatAdapter.toJson(writer, value_.featureFormat)
    writer.name("feature_section")
    nullableListOfNullableFeatureSectionAdapter.toJson(writer, value_.featureSection)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 characters of the prefix, 12 of TierResponse and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TierResponse").append(')') }
}
