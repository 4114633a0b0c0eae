/*
 * Converts ReferralProgramDetailsResponse to and from JSON with Moshi. It handles six nullable
 * constructor fields plus the message and status properties, which are assigned after
 * construction. fromJson reads keys in any order, dispatching on each key's index in options and
 * delegating to adapters built once per adapter instance, and no key is required. toJson writes
 * all eight keys in the fixed order of options.
 */
package io.xyb.datauser.referral.program.model

import referral.InviteScreenStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralProgramDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralProgramDetailsResponse>() {

    override fun fromJson(reader: JsonReader): ReferralProgramDetailsResponse? = reader.run {
        var type: String? = null
        var inviteCode: String? = null
        var amounts: Amounts? = null
        var useInviteCodeForLinkGeneration: Boolean? = null
        var maximumAllowedFriends: Int? = null
        var inviteScreenStatus: InviteScreenStatus? = null

        // The Seen flags let an absent message or status key leave the property default untouched,
        // whereas an explicit null is still applied.
        var _messageSeen = false
        var _message: Int? = null

        var _statusSeen = false
        var _status: String? = null

        beginObject()
        while (hasNext()) {
            // The branch for -1 sits between the indexed branches, but when matches by value, so
            // branch order does not change the result. For example, "message" is index 6 and
            // "status" is index 7.
            when (selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    inviteCode = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    amounts = nullableAmountsAdapter.fromJson(reader)
                }

                3 -> {
                    useInviteCodeForLinkGeneration = nullableBooleanAdapter.fromJson(reader)
                }

                4 -> {
                    maximumAllowedFriends = nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    inviteScreenStatus = nullableInviteScreenStatusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipName then skipValue discard both halves of an unrecognized entry, so the
                    // loop resumes at the next key.
                    skipValue()
                }

                6 -> {
                    _message = nullableIntAdapter.fromJson(reader)
                    _messageSeen = true
                }
                7 -> {
                    _status = nullableStringAdapter.fromJson(reader)
                    _statusSeen = true
                }
            }
        }

        endObject()

        // message and status are not constructor parameters, so they are set on the built object
        // below.
        val result = ReferralProgramDetailsResponse(
            type, inviteCode, amounts, useInviteCodeForLinkGeneration, maximumAllowedFriends, inviteScreenStatus
        )

        if (_messageSeen) {
            result.message = _message
        }

        if (_statusSeen) {
            result.status = _status
        }

        result
    }


    override fun toJson(writer: JsonWriter, value: ReferralProgramDetailsResponse?): Unit = writer.run {
        if (value == null) {
            // Rejects a null value; wrap this adapter with nullSafe() to serialize a null
            // response.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value.run {
            beginObject()

            name("type")
            nullableStringAdapter.toJson(writer, type)

            name("invite_code")
            nullableStringAdapter.toJson(writer, inviteCode)

            name("amounts")
            nullableAmountsAdapter.toJson(writer, amounts)

            name("use_invite_code_for_link_generation")
            nullableBooleanAdapter.toJson(writer, useInviteCodeForLinkGeneration)

            name("maximum_allowed_invited_friends_count")
            nullableIntAdapter.toJson(writer, maximumAllowedFriends)

            name("invite_screen_status")
            nullableInviteScreenStatusAdapter.toJson(writer, inviteScreenStatus)

            name("message")
            nullableIntAdapter.toJson(writer, message)

            name("status")
            nullableStringAdapter.toJson(writer, status)

            endObject()
        }
    }


    /**
     * The position of each name here is the index returned by selectName in fromJson, so
     * reordering this list requires renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type", "invite_code", "amounts",
            "use_invite_code_for_link_generation", "maximum_allowed_invited_friends_count", "invite_screen_status",
            "message", "status"
        )

    /**
     * This one String adapter serves type, invite_code and status, and the Int adapter below
     * serves both maximum_allowed_invited_friends_count and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    private val nullableAmountsAdapter: JsonAdapter<Amounts?> = moshi.adapter(Amounts::class.java, emptySet(), "amounts")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "useInviteCodeForLinkGeneration"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "maximumAllowedFriends"
    )

    private val nullableInviteScreenStatusAdapter: JsonAdapter<InviteScreenStatus?> = moshi.adapter(
        InviteScreenStatus::class.java, emptySet(), "inviteScreenStatus"
    )


    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralProgramDetailsResponse)"
    }
}
