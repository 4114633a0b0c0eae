/*
 * Converts InvitedFriend objects to and from their JSON object form using Moshi. Each known key is
 * matched by its position in a fixed options table. Its value then goes to one of several
 * type-specific delegate adapters, which are obtained once from the Moshi instance at construction
 * and shared by every call. Reading gathers values into local nullable variables in whatever order
 * the keys arrive and builds one InvitedFriend at the end, so key order in the input does not
 * matter. Writing emits all thirteen keys in a fixed order. Only remaining_bonus_amount is
 * required; every other field may be absent or null.
 */
package io.xyb.datauser.referral.friends.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

internal class InvitedFriendJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvitedFriend>() {
    /**
     * Each key's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order. For example, "nudge_sent" is index 7, and inserting a key
     * earlier in the list shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "earnings",
            "referral_scheme_type", "first_bonus_amount", "second_bonus_amount",
            "quaritec_reference", "invitation_date", "nudge_sent", "nudge_sending_allowed",
            "required_second_bonus_spend_amount", "remaining_bonus_amount",
            "has_potential_new_earnings", "email_used_as_name")

    /**
     * One delegate per value type is reused for every key of that type, so this string adapter
     * also reads and writes referral_scheme_type and quaritec_reference; the last argument names
     * only the first property of that type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableListOfEarningsAdapter: JsonAdapter<List<Earnings>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Earnings::class.java),
            emptySet(), "earnings")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "firstBonusAmount")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "invitationDate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nudgeSent")

    /**
     * Same BigDecimal type as the nullable adapter above, but typed non-null for the required
     * remaining_bonus_amount; null handling for that key is done by explicit checks in fromJson.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "remainingBonusAmount")

    /**
     * Initial capacity 35 equals the length of the returned text: a 21-character prefix, the
     * 13-character class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InvitedFriend").append(')')
    }

    /**
     * Expects the reader to be at the start of a JSON object and consumes the whole object; if a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InvitedFriend {
        reader.beginObject()
        var name: String? = null
        var earnings: List<Earnings>? = null
        var referralType: String? = null
        var firstBonusAmount: BigDecimal? = null
        var secondBonusAmount: BigDecimal? = null
        var quaritecReference: String? = null
        var invitationDate: Date? = null
        var nudgeSent: Boolean? = null
        var nudgeSendingAllowed: Boolean? = null
        var requiredSecondBonusSpend: BigDecimal? = null
        var remainingBonusAmount: BigDecimal? = null
        var hasPotentialNewEarnings: Boolean? = null
        var emailUsedAsName: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> earnings = nullableListOfEarningsAdapter.fromJson(reader)
                2 -> referralType = nullableStringAdapter.fromJson(reader)
                3 -> firstBonusAmount = nullableBigDecimalAdapter.fromJson(reader)
                4 -> secondBonusAmount = nullableBigDecimalAdapter.fromJson(reader)
                5 -> quaritecReference = nullableStringAdapter.fromJson(reader)
                6 -> invitationDate = nullableDateAdapter.fromJson(reader)
                7 -> nudgeSent = nullableBooleanAdapter.fromJson(reader)
                8 -> nudgeSendingAllowed = nullableBooleanAdapter.fromJson(reader)
                9 -> requiredSecondBonusSpend = nullableBigDecimalAdapter.fromJson(reader)
                10 -> {
                    remainingBonusAmount = bigDecimalAdapter.fromJson(reader)
                    // An explicit JSON null for this key fails at once with an error naming both
                    // the Kotlin property and the JSON key, whereas every other key accepts null.
                    if (remainingBonusAmount == null) {
                        throw Util.unexpectedNull("remainingBonusAmount",
                            "remaining_bonus_amount", reader)
                    }
                }
                11 -> hasPotentialNewEarnings = nullableBooleanAdapter.fromJson(reader)
                12 -> {
                    emailUsedAsName = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If remaining_bonus_amount never appeared, the elvis throws a missing-property error
        // here, while any other absent key simply stays null. For example, {"name":"A"} fails, but
        // {"remaining_bonus_amount":0} yields an InvitedFriend with every other field null.
        return InvitedFriend(
            name = name,
            earnings = earnings,
            referralType = referralType,
            firstBonusAmount = firstBonusAmount,
            secondBonusAmount = secondBonusAmount,
            quaritecReference = quaritecReference,
            invitationDate = invitationDate,
            nudgeSent = nudgeSent,
            nudgeSendingAllowed = nudgeSendingAllowed,
            requiredSecondBonusSpend = requiredSecondBonusSpend,
            remainingBonusAmount = remainingBonusAmount ?: throw Util.missingProperty("remainingBonusAmount", "remaining_bonus_amount", reader),
            hasPotentialNewEarnings = hasPotentialNewEarnings,
            isEmailUsedAsName = emailUsedAsName
        )
    }

    /**
     * A null value throws, so a nullable InvitedFriend must be written through nullSafe(), as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: InvitedFriend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, in the same order as options; whether
        // null-valued pairs actually appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("earnings")
        nullableListOfEarningsAdapter.toJson(writer, value_.earnings)
        writer.name("referral_scheme_type")
        nullableStringAdapter.toJson(writer, value_.referralType)
        writer.name("first_bonus_amount")
        nullableBigDecimalAdapter.toJson(writer, value_.firstBonusAmount)
        writer.name("second_bonus_amount")
        nullableBigDecimalAdapter.toJson(writer, value_.secondBonusAmount)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.name("invitation_date")
        nullableDateAdapter.toJson(writer, value_.invitationDate)
        writer.name("nudge_sent")
        nullableBooleanAdapter.toJson(writer, value_.nudgeSent)
        writer.name("nudge_sending_allowed")
        nullableBooleanAdapter.toJson(writer, value_.nudgeSendingAllowed)
        writer.name("required_second_bonus_spend_amount")
        nullableBigDecimalAdapter.toJson(writer, value_.requiredSecondBonusSpend)
        writer.name("remaining_bonus_amount")
        bigDecimalAdapter.toJson(writer, value_.remainingBonusAmount)
        writer.name("has_potential_new_earnings")
        nullableBooleanAdapter.toJson(writer, value_.hasPotentialNewEarnings)
        writer.name("email_used_as_name")
        nullableBooleanAdapter.toJson(writer, value_.isEmailUsedAsName)
        writer.endObject()
    }
}
