/*
 * Reads and writes Business JSON with Moshi, which finds this adapter through the @JsonClass
 * annotation on Business. fromJson collects each key into a local and records in a bit mask which
 * of the properties with defaults were present. When all four appeared, it calls the normal
 * constructor; otherwise it calls the Kotlin defaults constructor through reflection, so the
 * absent properties take their declared defaults. The nested profile, billing and account list are
 * handled by adapters looked up from the same Moshi once, at construction.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Business>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_quaritec_reference",
        "business_profile", "business_status",
        "can_submit_additional_information",
        "billing", "accepted_terms_and_conditions",
        "accounts")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "businessRef")

    private val nullableBusinessProfileAdapter: JsonAdapter<BusinessProfile?> =
        moshi.adapter(BusinessProfile::class.java, emptySet(), "businessProfile")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canSubmitAdditionalInfo")

    private val nullableBillingResponseAdapter: JsonAdapter<BillingResponse?> =
        moshi.adapter(BillingResponse::class.java, emptySet(), "billing")

    /**
     * Types.newParameterizedType builds List<AccountData>, so Moshi picks a list adapter that
     * reads each element as AccountData rather than as a raw list.
     */
    private val nullableListOfAccountDataAdapter: JsonAdapter<List<AccountData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AccountData::class.java), emptySet(), "accounts")

    @Volatile
    private var constructorRef: Constructor<Business>? = null

    override fun fromJson(reader: JsonReader): Business {
        var businessRef: String? = null
        var businessProfile: BusinessProfile? = null
        var businessStatus: String? = null
        var canSubmitAdditionalInfo: Boolean? = null
        var billing: BillingResponse? = null
        var hasAcceptedTerms: Boolean? = null
        var accounts: List<AccountData>? = null

        // Starts with all bits set. Bit n stands for parameter n of Business, and a set bit tells
        // the defaults constructor to use that parameter's default. Only parameters 0, 2, 3 and 5
        // have defaults, so only those bits are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    businessRef = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 even when the value read is null, so an explicit JSON null
                    // stays null instead of taking the "" default.
                    mask = mask and 0xffFFFFFe.toInt()
                }
                1 -> businessProfile = nullableBusinessProfileAdapter.fromJson(reader)
                2 -> {
                    businessStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    canSubmitAdditionalInfo = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> billing = nullableBillingResponseAdapter.fromJson(reader)
                5 -> {
                    hasAcceptedTerms = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdF.toInt()
                }
                6 -> accounts = nullableListOfAccountDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffd2 is all ones with bits 0, 2, 3 and 5 cleared (0x2d = 1 + 4 + 8 + 32), so this
        // test holds only when all four keys with defaults were present. For JSON with just
        // "business_status", mask ends as 0xfffffffb and fails the test; bits 0, 3 and 5 stay set,
        // so the reflective path gives businessRef "" and both flags false.
        if (mask == 0xffffffd2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Business(businessRef = businessRef,
                businessProfile = businessProfile,
                businessStatus = businessStatus,
                canSubmitAdditionalInfo = canSubmitAdditionalInfo,
                billing = billing,
                hasAcceptedTerms = hasAcceptedTerms,
                accounts = accounts)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types match the defaults constructor: the seven properties, then
                // the Int mask, then the marker type. Any change to Business's parameters must be
                // mirrored here and in the mask bits.
                localConstructor = Business::class.java.getDeclaredConstructor(String::class.java,
                    BusinessProfile::class.java, String::class.java, Boolean::class.javaObjectType,
                    BillingResponse::class.java, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The final null fills the marker parameter, which carries no value.
            return localConstructor.newInstance(businessRef, businessProfile, businessStatus,
                canSubmitAdditionalInfo, billing, hasAcceptedTerms, accounts, mask, null)
        }
    }

    /**
     * Writes all seven keys in declaration order and hands the nested objects and the list to
     * their adapters; a null Business is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Business?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_quaritec_reference")
        nullableStringAdapter.toJson(writer, value.businessRef)
        writer.name("business_profile")
        nullableBusinessProfileAdapter.toJson(writer, value.businessProfile)
        writer.name("business_status")
        nullableStringAdapter.toJson(writer, value.businessStatus)
        writer.name("can_submit_additional_information")
        nullableBooleanAdapter.toJson(writer, value.canSubmitAdditionalInfo)
        writer.name("billing")
        nullableBillingResponseAdapter.toJson(writer, value.billing)
        writer.name("accepted_terms_and_conditions")
        nullableBooleanAdapter.toJson(writer, value.hasAcceptedTerms)
        writer.name("accounts")
        nullableListOfAccountDataAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    /**
     * The capacity 30 is the length of "GeneratedJsonAdapter(Business)": 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Business")
            .append(')')
    }
}
