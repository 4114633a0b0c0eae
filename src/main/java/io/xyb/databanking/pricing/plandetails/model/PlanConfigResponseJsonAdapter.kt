/*
 * Reads and writes PlanConfigResponse as a JSON object with Moshi's streaming reader and writer.
 * Construction resolves one delegate adapter per property type from the Moshi instance, and both
 * directions send each property through its delegate. fromJson collects values into locals while
 * keys arrive in any order, then checks the two required strings and builds the object. toJson
 * always emits all thirteen keys in a fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.model.ParameterisedMessage

/**
 * The Moshi instance must be able to supply adapters for every nested type; each lookup happens
 * once here, so a missing adapter fails at construction rather than on the first read.
 */
internal class PlanConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlanConfigResponse>()
{
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson rely
     * on it; "next_period", for example, is index 9. Inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_name", "plan_color", "subtitle",
            "plan_footer", "header_dialog", "header_sub_dialog", "insufficient_funds",
            "header_button_action_identifier", "header_button_title", "next_period",
            "feature_sections", "plan_price", "joint_users")

    /**
     * Shared by planName and planColor; the last argument only labels the property in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "planName")

    private val nullableParameterisedMessageAdapter:
            JsonAdapter<ParameterisedMessage?> = moshi.adapter(ParameterisedMessage::class.java,
            emptySet(), "subtitle")

    private val nullablePlanFooterAdapter: JsonAdapter<PlanFooter?> =
            moshi.adapter(PlanFooter::class.java, emptySet(), "planFooter")

    /**
     * One adapter serves both headerDialog and headerSubDialog because they share a type.
     */
    private val nullableHeaderDialogAdapter: JsonAdapter<HeaderDialog?> =
            moshi.adapter(HeaderDialog::class.java, emptySet(), "headerDialog")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive boolean, to
     * match the nullable Kotlin property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "insufficientFunds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "headerButtonActionIdentifier")

    private val nullableNextPeriodAdapter: JsonAdapter<NextPeriod?> =
            moshi.adapter(NextPeriod::class.java, emptySet(), "nextPeriod")

    /**
     * Types.newParameterizedType builds List<ConfigFeatureSection>, so elements are read with the
     * ConfigFeatureSection adapter instead of as untyped values.
     */
    private val nullableListOfConfigFeatureSectionAdapter:
            JsonAdapter<List<ConfigFeatureSection>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConfigFeatureSection::class.java),
            emptySet(), "featureSections")

    private val nullablePlanPriceAdapter: JsonAdapter<PlanPrice?> =
            moshi.adapter(PlanPrice::class.java, emptySet(), "planPrice")

    private val nullableJointUsersAdapter: JsonAdapter<JointUsers?> =
            moshi.adapter(JointUsers::class.java, emptySet(), "jointUsers")

    /**
     * The 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("PlanConfigResponse").append(')') }

    /**
     * Every local starts as null so that absence can be detected after the loop. For optional
     * fields, an absent key and an explicit JSON null both end as null. A repeated key overwrites
     * the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): PlanConfigResponse {
        var planName: String? = null
        var planColor: String? = null
        var subtitle: ParameterisedMessage? = null
        var planFooter: PlanFooter? = null
        var headerDialog: HeaderDialog? = null
        var headerSubDialog: HeaderDialog? = null
        var insufficientFunds: Boolean? = null
        var headerButtonActionIdentifier: String? = null
        var headerButtonTitle: String? = null
        var nextPeriod: NextPeriod? = null
        var featureSections: List<ConfigFeatureSection>? = null
        var planPrice: PlanPrice? = null
        var jointUsers: JointUsers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, which names
                    // both the Kotlin and the JSON property; plan_color follows the same rule.
                    planName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planName",
                            "plan_name", reader)
                }
                1 -> {
                    planColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planColor",
                            "plan_color", reader)
                }
                2 -> {
                    subtitle = nullableParameterisedMessageAdapter.fromJson(reader)
                }
                3 -> {
                    planFooter = nullablePlanFooterAdapter.fromJson(reader)
                }
                4 -> {
                    headerDialog = nullableHeaderDialogAdapter.fromJson(reader)
                }
                5 -> {
                    headerSubDialog = nullableHeaderDialogAdapter.fromJson(reader)
                }
                6 -> {
                    insufficientFunds = nullableBooleanAdapter.fromJson(reader)
                }
                7 -> {
                    headerButtonActionIdentifier =
                            nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    headerButtonTitle = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    nextPeriod = nullableNextPeriodAdapter.fromJson(reader)
                }
                10 -> {
                    featureSections = nullableListOfConfigFeatureSectionAdapter.fromJson(reader)
                }
                11 -> {
                    planPrice = nullablePlanPriceAdapter.fromJson(reader)
                }
                12 -> {
                    jointUsers = nullableJointUsersAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name and unknown keys never cause a failure.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so the reader has consumed
        // all of it even when validation then throws.
        reader.endObject()
        // A required key that never appeared leaves its local null and fails with missingProperty.
        // For {"plan_color":"x"}, planName throws first, before planColor is checked.
        return PlanConfigResponse(
            planName = planName ?: throw Util.missingProperty("planName", "plan_name", reader),
            planColor = planColor ?: throw Util.missingProperty("planColor", "plan_color",
                    reader),
            subtitle = subtitle,
            planFooter = planFooter,
            headerDialog = headerDialog,
            headerSubDialog = headerSubDialog,
            insufficientFunds = insufficientFunds,
            headerButtonActionIdentifier = headerButtonActionIdentifier,
            headerButtonTitle = headerButtonTitle,
            nextPeriod = nextPeriod,
            featureSections = featureSections,
            planPrice = planPrice,
            jointUsers = jointUsers
        )
    }

    /**
     * Only the response object itself must be non-null; its nullable properties go to their
     * delegates, which write them as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PlanConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, but fromJson accepts any order. Whether
        // null-valued keys appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("plan_name")
        stringAdapter.toJson(writer, value.planName)
        writer.name("plan_color")
        stringAdapter.toJson(writer, value.planColor)
        writer.name("subtitle")
        nullableParameterisedMessageAdapter.toJson(writer, value.subtitle)
        writer.name("plan_footer")
        nullablePlanFooterAdapter.toJson(writer, value.planFooter)
        writer.name("header_dialog")
        nullableHeaderDialogAdapter.toJson(writer, value.headerDialog)
        writer.name("header_sub_dialog")
        nullableHeaderDialogAdapter.toJson(writer, value.headerSubDialog)
        writer.name("insufficient_funds")
        nullableBooleanAdapter.toJson(writer, value.insufficientFunds)
        writer.name("header_button_action_identifier")
        nullableStringAdapter.toJson(writer, value.headerButtonActionIdentifier)
        writer.name("header_button_title")
        nullableStringAdapter.toJson(writer, value.headerButtonTitle)
        writer.name("next_period")
        nullableNextPeriodAdapter.toJson(writer, value.nextPeriod)
        writer.name("feature_sections")
        nullableListOfConfigFeatureSectionAdapter.toJson(writer, value.featureSections)
        writer.name("plan_price")
        nullablePlanPriceAdapter.toJson(writer, value.planPrice)
        writer.name("joint_users")
        nullableJointUsersAdapter.toJson(writer, value.jointUsers)
        writer.endObject()
    }
}
