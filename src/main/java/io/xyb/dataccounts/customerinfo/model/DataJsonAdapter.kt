/*
 * Converts the customer-info Data object to and from a JSON object with seven optional keys, each
 * handled by a nullable adapter obtained from Moshi once, at construction. fromJson fills seven
 * locals in whatever order the keys arrive. It then builds Data through the primary constructor,
 * or, when onboarding_date never appeared, through Kotlin's default-argument constructor, which it
 * finds by reflection and caches. toJson always emits the same seven keys in a fixed order, so
 * reading its own output takes the primary-constructor path.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * The key order here must match the when branches in fromJson, because selectName returns the
   * index of the matched key, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("existing_pots",
      "joint_accounts_info", "fra_migration_status", "mandatory_top_up_needed",
      "insurance_enabled", "sweepstakes_campaigns", "onboarding_date")

  private val nullableCustomerInfoExistingPotsAdapter:
      JsonAdapter<CustomerInfoExistingPots?> = moshi.adapter<CustomerInfoExistingPots?>(
      CustomerInfoExistingPots::class.java, emptySet(), "customerInfoExistingPotsEntity")

  private val nullableJointAccountInfoAdapter: JsonAdapter<JointAccountInfo?> =
      moshi.adapter<JointAccountInfo?>(JointAccountInfo::class.java, emptySet(), "jointAccountInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fraMigrationStatus")

  /**
   * The boxed Boolean type is requested so that a JSON null or an absent key can stay null, and
   * this one adapter serves both boolean keys.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "mandatoryTopUpNeeded")

  private val nullableListOfSweepstakesInfoAdapter:
      JsonAdapter<List<SweepstakesInfo>?> = moshi.adapter<List<SweepstakesInfo>?>(
      Types.newParameterizedType(List::class.java, SweepstakesInfo::class.java), emptySet(),
      "sweepstakes")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "onboardingDate")

  /**
   * Caches the reflective constructor across calls; if two threads race on the first lookup, each
   * finds an equivalent constructor, so the extra lookup only costs time.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun fromJson(reader: JsonReader): Data {
    var result0: CustomerInfoExistingPots? = null
    var result1: JointAccountInfo? = null
    var result2: String? = null
    var result3: Boolean? = null
    var result4: Boolean? = null
    var result5: List<SweepstakesInfo>? = null
    var result6: Date? = null
    // Bit mask for the default-argument constructor, with every bit set at the start; a set bit
    // asks for the declared default. Only bit 6, for onboardingDate, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result0 = nullableCustomerInfoExistingPotsAdapter.fromJson(reader)
        1 -> result1 = nullableJointAccountInfoAdapter.fromJson(reader)
        2 -> result2 = nullableStringAdapter.fromJson(reader)
        3 -> result3 = nullableBooleanAdapter.fromJson(reader)
        4 -> result4 = nullableBooleanAdapter.fromJson(reader)
        5 -> result5 = nullableListOfSweepstakesInfoAdapter.fromJson(reader)
        6 -> {
          result6 = nullableDateAdapter.fromJson(reader)
          // Clears bit 6, since 0xffffffbf is -1 without 0x40. An explicit JSON null also lands
          // here, so onboardingDate then becomes null rather than its default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with onboarding_date present the mask is 0xffffffbf and the primary constructor
    // runs; with it absent the mask stays -1 and the reflective path supplies the default.
    return if (mask0 == 0xffffffbf.toInt()) {
      // All parameters

      Data(
        customerInfoExistingPotsEntity = result0,
        jointAccountInfo = result1,
        fraMigrationStatus = result2,
        mandatoryTopUpNeeded = result3,
        insuranceEnabled = result4,
        sweepstakes = result5,
        onboardingDate = result6
      )
    } else {
      // Reflection with constructor markers

      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef

      if (constructor == null) {
        // The parameter list mirrors the synthetic constructor Kotlin emits for default arguments:
        // the seven properties, then the Int mask, then the marker type, for which null is passed.
        constructor = Data::class.java.getDeclaredConstructor(
            CustomerInfoExistingPots::class.java,
            JointAccountInfo::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            List::class.java,
            Date::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
      }

      constructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        mask0, // default mask
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    // Nulls are refused here; wrapping the adapter with nullSafe makes a null Data serialize as
    // JSON null.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("existing_pots")
    nullableCustomerInfoExistingPotsAdapter.toJson(writer, value_.customerInfoExistingPotsEntity)
    writer.name("joint_accounts_info")
    nullableJointAccountInfoAdapter.toJson(writer, value_.jointAccountInfo)
    writer.name("fra_migration_status")
    nullableStringAdapter.toJson(writer, value_.fraMigrationStatus)
    writer.name("mandatory_top_up_needed")
    nullableBooleanAdapter.toJson(writer, value_.mandatoryTopUpNeeded)
    writer.name("insurance_enabled")
    nullableBooleanAdapter.toJson(writer, value_.insuranceEnabled)
    writer.name("sweepstakes_campaigns")
    nullableListOfSweepstakesInfoAdapter.toJson(writer, value_.sweepstakes)
    writer.name("onboarding_date")
    nullableDateAdapter.toJson(writer, value_.onboardingDate)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 26 is the exact length: 21 for the prefix, 4 for the name and 1 for the
    // parenthesis.
    return buildString(capacity = 26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
  }
}
