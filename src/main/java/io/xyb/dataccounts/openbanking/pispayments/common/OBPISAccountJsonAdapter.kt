/*
 * Converts OBPISAccount to and from a JSON object with snake_case keys using Moshi. The
 * constructor resolves one delegate adapter per value type, and these are reused in both
 * directions and shared by fields of the same type. fromJson reads the object in one pass,
 * matching each key to an index in the options table and storing its value in a local variable. It
 * builds the account only after endObject, so missing required fields are caught at the end.
 * toJson writes all ten properties in a fixed key order.
 */
package io.xyb.dataccounts.openbanking.pispayments.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.dataccounts.openbanking.common.model.AccountReference
import io.xyb.dataccounts.openbanking.common.model.JointAccountOwners
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class OBPISAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OBPISAccount>() {

    /**
     * The position of each key here is the index selectName returns, so "available_balance" maps
     * to 4. Reordering or inserting a key means renumbering the when branches in fromJson to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_uuid", "account_type",
            "account_name", "currency", "available_balance", "has_sufficient_balance",
            "remaining_balance", "joint_account_owners", "business_name", "account_reference")

    /**
     * accountUuid and currency share this adapter. The property name passed in only labels lookup
     * errors, so it does not tie the adapter to that one field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountUuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountType")

    /**
     * Used for both available_balance and remaining_balance. Both are required, and a JSON null
     * for either is rejected in fromJson.
     */
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(
            MonetaryAmount::class.java, emptySet(), "availableBalance")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "hasSufficientBalance")

    private val nullableJointAccountOwnersAdapter: JsonAdapter<JointAccountOwners?> = moshi.adapter(JointAccountOwners::class.java,
            emptySet(), "jointAccountOwners")

    private val nullableAccountReferenceAdapter: JsonAdapter<AccountReference?> = moshi.adapter(AccountReference::class.java,
            emptySet(), "accountReference")

    /**
     * Each local starts as null, so null means "not seen yet" for required fields and "absent or
     * JSON null" for optional ones. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): OBPISAccount {
        var accountUuid: String? = null
        var accountType: String? = null
        var accountName: String? = null
        var currency: String? = null
        var availableBalance: MonetaryAmount? = null
        var hasSufficientBalance: Boolean? = null
        var remainingBalance: MonetaryAmount? = null
        var jointAccountOwners: JointAccountOwners? = null
        var businessName: String? = null
        var accountReference: AccountReference? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountUuid = stringAdapter.fromJson(reader)
                    // A required key that is present with a JSON null fails here, right away. A
                    // required key that is absent fails only when the object is built. Both errors
                    // name the Kotlin property and the JSON key.
                    if (accountUuid == null) {
                        throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
                    }
                }
                // Optional fields take JSON null or a missing key alike and stay null, so
                // account_type, account_name, business_name, joint_account_owners and
                // account_reference never cause a failure.
                1 ->
                    accountType = nullableStringAdapter.fromJson(reader)
                2 ->
                    accountName = nullableStringAdapter.fromJson(reader)
                3 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                4 -> {
                    availableBalance = monetaryAmountAdapter.fromJson(reader)
                    if (availableBalance == null) {
                        throw Util.unexpectedNull("availableBalance", "available_balance",
                                reader)
                    }
                }
                5 -> {
                    hasSufficientBalance = booleanAdapter.fromJson(reader)
                    if (hasSufficientBalance == null) {
                        throw Util.unexpectedNull("hasSufficientBalance", "has_sufficient_balance",
                                reader)
                    }
                }
                6 -> {
                    remainingBalance = monetaryAmountAdapter.fromJson(reader)
                    if (remainingBalance == null) {
                        throw Util.unexpectedNull("remainingBalance", "remaining_balance", reader)
                    }
                }
                7 ->
                    jointAccountOwners = nullableJointAccountOwnersAdapter.fromJson(reader)
                8 ->
                    businessName = nullableStringAdapter.fromJson(reader)
                9 ->
                    accountReference = nullableAccountReferenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws apply only to the five required fields. For example, an object without
        // "currency" reaches this point with currency still null and fails with a missing-property
        // error.
        return OBPISAccount(
                accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid", reader),
                accountType = accountType,
                accountName = accountName,
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance", "available_balance", reader),
                hasSufficientBalance = hasSufficientBalance
                ?: throw Util.missingProperty("hasSufficientBalance", "has_sufficient_balance", reader),
                remainingBalance = remainingBalance ?: throw Util.missingProperty("remainingBalance", "remaining_balance", reader),
                jointAccountOwners = jointAccountOwners,
                businessName = businessName,
                accountReference = accountReference)
    }

    override fun toJson(writer: JsonWriter, value: OBPISAccount?) {
        // A null account cannot be written directly. Callers that need null support wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        // Every key is always written, including optional ones that hold null. Whether those nulls
        // appear in the output or their keys are dropped depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("account_uuid")
        stringAdapter.toJson(writer, value.accountUuid)

        writer.name("account_type")
        nullableStringAdapter.toJson(writer, value.accountType)

        writer.name("account_name")
        nullableStringAdapter.toJson(writer, value.accountName)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("available_balance")
        monetaryAmountAdapter.toJson(writer, value.availableBalance)

        writer.name("has_sufficient_balance")
        booleanAdapter.toJson(writer, value.hasSufficientBalance)

        writer.name("remaining_balance")
        monetaryAmountAdapter.toJson(writer, value.remainingBalance)

        writer.name("joint_account_owners")
        nullableJointAccountOwnersAdapter.toJson(writer, value.jointAccountOwners)

        writer.name("business_name")
        nullableStringAdapter.toJson(writer, value.businessName)

        writer.name("account_reference")
        nullableAccountReferenceAdapter.toJson(writer, value.accountReference)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 equals the result's length: 21 for "GeneratedJsonAdapter(", 12 for
        // "OBPISAccount" and 1 for ")".
        return StringBuilder(34).run {
            append("GeneratedJsonAdapter(").append("OBPISAccount").append(')')
            toString()
        }
    }
}
