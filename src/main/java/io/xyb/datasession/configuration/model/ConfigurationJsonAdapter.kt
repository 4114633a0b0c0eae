/*
 * Converts Configuration to and from a JSON object whose 25 snake_case keys map one-to-one onto
 * its constructor parameters. Reading walks the object once, sends each key by its index in
 * options to one of six delegate adapters, and clears that key's bit in a mask. The mask then
 * decides between calling the primary constructor directly and calling a defaults constructor
 * found by reflection and cached. Writing emits all 25 keys in a fixed order, and whether null
 * values appear is left to the writer's null-serialization setting. The options list, the when
 * branches, the mask bits and both constructor argument lists must all keep the same order.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {

    /**
     * selectName returns a key's position in this list, so position n must match branch n in
     * fromJson, mask bit 1 shl n, and the nth constructor argument; inserting a key in the middle
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics_api",
        "mixpanel_token", "support_phone_nr", "session_length", "hard_update_message", "pricing",
        "operational", "ip_location", "promotions_enabled", "fee_statements_enabled",
        "onboarding_card_prepay_enabled", "ob_pis_incoming_enabled", "ob_ais_incoming_enabled",
        "credit_builder_enabled", "cash_advance_enabled", "biz_accounts_onb_enabled_8_22",
        "pay_appscam_existing_contact", "pay_purpose_existing_contact",
        "dynamic_pricing_globally_enabled", "ada_dixa_enabled", "messenger_dixa_enabled",
        "messenger_dixa_api_key", "elevio_api_key", "elevio_api_token", "elevio_enabled")

    /**
     * The third argument only labels the property in error messages; it does not limit which field
     * the adapter is used for.
     */
    private val nullableAnalyticsApiAdapter: JsonAdapter<AnalyticsApi?> = moshi.adapter(AnalyticsApi::class.java, emptySet(), "analyticsApi")

    /**
     * One instance serves all seven String fields, because each is read and written the same way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mixpanelToken")

    /**
     * Delegate for the one non-nullable field; fromJson still guards against a null result before
     * assigning it to the primitive local.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sessionLength")

    private val nullablePricingAdapter: JsonAdapter<Pricing?> = moshi.adapter(Pricing::class.java, emptySet(), "pricing")

    private val nullableOperationalAdapter: JsonAdapter<Operational?> = moshi.adapter(Operational::class.java, emptySet(), "operational")

    /**
     * Uses the boxed Boolean type so that a JSON null can be held; this one instance serves all
     * fourteen flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPromotionsEnabled")

    /**
     * Filled on the first read that lacks a key and reused afterwards; Volatile makes a value
     * written by one thread visible to others, and two racing threads just do the lookup twice.
     */
    @Volatile
    private var constructorRef: Constructor<Configuration>? = null

    /**
     * Reads one object and ignores unknown keys; if a key repeats, its last value wins because
     * each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): Configuration {
        // All 32 bits start set and each key seen clears its own bit. Example: if only
        // analytics_api and pricing arrive, bits 0 and 5 are cleared and mask0 ends as 0xFFFFFFDE
        // (-34).
        var mask0 = -1
        var analyticsApi: AnalyticsApi? = null
        var mixpanelToken: String? = null
        var supportPhoneNr: String? = null
        // Placeholder only: if session_length is absent, bit 3 stays set and the defaults
        // constructor uses the declared default instead of this 0.
        var sessionLength: Long = 0L
        var hardUpdateMessage: String? = null
        var pricing: Pricing? = null
        var operational: Operational? = null
        var ipLocation: String? = null
        var isPromotionsEnabled: Boolean? = null
        var isFeeStatementsEnabled: Boolean? = null
        var onboardingCardPrepayEnabled: Boolean? = null
        var obPISIncomingEnabled: Boolean? = null
        var obAISIncomingEnabled: Boolean? = null
        var isCreditBuilderEnabled: Boolean? = null
        var isCashAdvanceEnabled: Boolean? = null
        var isBizAccountsOnbEnabled822: Boolean? = null
        var isPayAppScamEnabled: Boolean? = null
        var isPayPurposeEnabled: Boolean? = null
        var isDynamicPricingEnabled: Boolean? = null
        var isAdaDixaEnabled: Boolean? = null
        var isDixaMessengerEnabled: Boolean? = null
        var dixaMessengerApiKey: String? = null
        var elevioAPIKey: String? = null
        var elevioAPIToken: String? = null
        var isElevioEnabled: Boolean? = null
        // beginObject throws unless the next token opens an object, so a top-level array or scalar
        // fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options; a known name returns its index and is
            // consumed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched name and skipValue drops
                    // its whole value, nested or not, so unlisted server fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and still clears bit 0, so an explicit null replaces
                    // any declared default, while an absent key keeps that default.
                    analyticsApi = this.nullableAnalyticsApiAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    mixpanelToken = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    supportPhoneNr = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // Unlike the other 24 keys, session_length may not be null; a null throws a
                    // JsonDataException that names both the property and the JSON key.
                    sessionLength = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionLength",
                        "session_length", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    hardUpdateMessage = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    pricing = this.nullablePricingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    operational = this.nullableOperationalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    ipLocation = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isPromotionsEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isFeeStatementsEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    onboardingCardPrepayEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    obPISIncomingEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    obAISIncomingEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    isCreditBuilderEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    isCashAdvanceEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isBizAccountsOnbEnabled822 = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    isPayAppScamEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    isPayPurposeEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    isDynamicPricingEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    isAdaDixaEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    isDixaMessengerEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    dixaMessengerApiKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    elevioAPIKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    elevioAPIToken = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    // 0x1000000 is 1 shl 24, the bit of the 25th and last key, which is why the
                    // check after the loop looks at 25 bits.
                    isElevioEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
            }
        }
        // endObject requires that the loop consumed every name, which the -1 branch ensures for
        // unknown keys.
        reader.endObject()
        // All 25 bits cleared means every property was present; otherwise the
        // synthetic defaults constructor fills in the missing ones.
        return if (mask0 == 0.inv() shl 25) {
            // Reached when mask0 equals 0xFE000000 (-33554432), meaning only the upper seven bits,
            // never touched by any branch, remain set; named arguments call the primary
            // constructor with no reflection.
            Configuration(
                analyticsApi = analyticsApi,
                mixpanelToken = mixpanelToken,
                supportPhoneNr = supportPhoneNr,
                sessionLength = sessionLength,
                hardUpdateMessage = hardUpdateMessage,
                pricing = pricing,
                operational = operational,
                ipLocation = ipLocation,
                isPromotionsEnabled = isPromotionsEnabled,
                isFeeStatementsEnabled = isFeeStatementsEnabled,
                onboardingCardPrepayEnabled = onboardingCardPrepayEnabled,
                obPisIncomingEnabled = obPISIncomingEnabled,
                obAisIncomingEnabled = obAISIncomingEnabled,
                isCreditBuilderEnabled = isCreditBuilderEnabled,
                isCashAdvanceEnabled = isCashAdvanceEnabled,
                isBizAccountsOnbEnabled822 = isBizAccountsOnbEnabled822,
                isPayAppScamEnabled = isPayAppScamEnabled,
                isPayPurposeEnabled = isPayPurposeEnabled,
                isDynamicPricingEnabled = isDynamicPricingEnabled,
                isAdaDixaEnabled = isAdaDixaEnabled,
                isDixaMessengerEnabled = isDixaMessengerEnabled,
                dixaMessengerApiKey = dixaMessengerApiKey,
                elevioAPIKey = elevioAPIKey,
                elevioAPIToken = elevioAPIToken,
                isElevioEnabled = isElevioEnabled
            )
        } else {
            // The parameter types follow the primary constructor in order: sessionLength is the
            // primitive long and the flags are boxed. The mask follows as a primitive int, then
            // the marker type. If any type or its position differs from the class,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Configuration> = this.constructorRef ?:
                Configuration::class.java.getDeclaredConstructor(AnalyticsApi::class.java , String::class.java , String::class.java , Long::class.javaPrimitiveType , String::class.java , Pricing::class.java , Operational::class.java , String::class.java , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , Boolean::class.javaObjectType , String::class.java , String::class.java , String::class.java , Boolean::class.javaObjectType , Int::class.javaPrimitiveType , Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored so later reads with missing keys skip the reflective lookup.
                    this.constructorRef = it
                }
            // Passes the 25 values, then mask0, then null for the marker. For each set bit the
            // constructor ignores the value passed and uses that parameter's default; an exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException.
            localConstructor.newInstance(
                analyticsApi,
                mixpanelToken,
                supportPhoneNr,
                sessionLength,
                hardUpdateMessage,
                pricing,
                operational,
                ipLocation,
                isPromotionsEnabled,
                isFeeStatementsEnabled,
                onboardingCardPrepayEnabled,
                obPISIncomingEnabled,
                obAISIncomingEnabled,
                isCreditBuilderEnabled,
                isCashAdvanceEnabled,
                isBizAccountsOnbEnabled822,
                isPayAppScamEnabled,
                isPayPurposeEnabled,
                isDynamicPricingEnabled,
                isAdaDixaEnabled,
                isDixaMessengerEnabled,
                dixaMessengerApiKey,
                elevioAPIKey,
                elevioAPIToken,
                isElevioEnabled,
                mask0,
                null
            )
        }
    }

    /**
     * Writes keys in the same order as options through the same delegates, so a read-then-write
     * keeps every field value, but keys that were absent on input are written out with their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Configuration?) {
        // A top-level null is refused here; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics_api")
        this.nullableAnalyticsApiAdapter.toJson(writer, value_.analyticsApi)
        writer.name("mixpanel_token")
        this.nullableStringAdapter.toJson(writer, value_.mixpanelToken)
        writer.name("support_phone_nr")
        this.nullableStringAdapter.toJson(writer, value_.supportPhoneNr)
        writer.name("session_length")
        // sessionLength is boxed for the Long adapter and is always written as a number, never
        // null.
        this.longAdapter.toJson(writer, value_.sessionLength)
        writer.name("hard_update_message")
        this.nullableStringAdapter.toJson(writer, value_.hardUpdateMessage)
        writer.name("pricing")
        this.nullablePricingAdapter.toJson(writer, value_.pricing)
        writer.name("operational")
        this.nullableOperationalAdapter.toJson(writer, value_.operational)
        writer.name("ip_location")
        this.nullableStringAdapter.toJson(writer, value_.ipLocation)
        writer.name("promotions_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isPromotionsEnabled)
        writer.name("fee_statements_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isFeeStatementsEnabled)
        writer.name("onboarding_card_prepay_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.onboardingCardPrepayEnabled)
        writer.name("ob_pis_incoming_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.obPisIncomingEnabled)
        writer.name("ob_ais_incoming_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.obAisIncomingEnabled)
        writer.name("credit_builder_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isCreditBuilderEnabled)
        writer.name("cash_advance_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isCashAdvanceEnabled)
        writer.name("biz_accounts_onb_enabled_8_22")
        this.nullableBooleanAdapter.toJson(writer, value_.isBizAccountsOnbEnabled822)
        writer.name("pay_appscam_existing_contact")
        this.nullableBooleanAdapter.toJson(writer, value_.isPayAppScamEnabled)
        writer.name("pay_purpose_existing_contact")
        this.nullableBooleanAdapter.toJson(writer, value_.isPayPurposeEnabled)
        writer.name("dynamic_pricing_globally_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isDynamicPricingEnabled)
        writer.name("ada_dixa_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isAdaDixaEnabled)
        writer.name("messenger_dixa_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isDixaMessengerEnabled)
        writer.name("messenger_dixa_api_key")
        this.nullableStringAdapter.toJson(writer, value_.dixaMessengerApiKey)
        writer.name("elevio_api_key")
        this.nullableStringAdapter.toJson(writer, value_.elevioAPIKey)
        writer.name("elevio_api_token")
        this.nullableStringAdapter.toJson(writer, value_.elevioAPIToken)
        writer.name("elevio_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isElevioEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is exactly the length of the returned label, so the builder never grows.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("Configuration").append(')')
        return sb.toString()
    }
}
