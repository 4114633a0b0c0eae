/*
 * Reads and writes InvitedFriendsResponse as a JSON object through Moshi. Besides the four
 * constructor properties, it handles message and status, which are mutable properties inherited
 * from BaseResponse and are assigned after construction. Delegate adapters are resolved once in
 * the constructor and shared across calls. The order of the options table fixes the branch indices
 * used in fromJson.
 */
package io.xyb.datauser.referral.friends.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

internal class InvitedFriendsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvitedFriendsResponse>() {
    /**
     * Indices 4 and 5 are the inherited message and status keys; message is read with the same
     * nullable Int adapter as remaining_invites.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_earnings",
            "bonus_currency", "invited_friends", "remaining_invites", "message", "status")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "totalEarnings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bonusCurrency")

    /**
     * Each list element is read and written by whatever adapter this Moshi instance supplies for
     * InvitedFriend.
     */
    private val nullableListOfInvitedFriendAdapter: JsonAdapter<List<InvitedFriend>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InvitedFriend::class.java),
            emptySet(), "invitedFriends")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "remainingInvites")

    /**
     * Capacity 44 is the exact length of the returned text: a 21-character prefix, the
     * 22-character class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("InvitedFriendsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InvitedFriendsResponse {
        reader.beginObject()
        var totalEarnings: BigDecimal? = null
        var bonusCurrency: String? = null
        var invitedFriends: List<InvitedFriend>? = null
        var remainingInvites: Int? = null
        var message: Int? = null
        var status: String? = null
        // These flags separate an absent key from an explicit null, since both leave message or
        // status as null.
        var messagePresent: Boolean = false
        var statusPresent: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalEarnings = nullableBigDecimalAdapter.fromJson(reader)
                1 -> bonusCurrency = nullableStringAdapter.fromJson(reader)
                2 -> invitedFriends = nullableListOfInvitedFriendAdapter.fromJson(reader)
                3 -> remainingInvites = nullableIntAdapter.fromJson(reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messagePresent = true
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusPresent = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four constructor properties are nullable, so no key is required and an empty object
        // {} parses successfully.
        val result = InvitedFriendsResponse(
            totalEarnings = totalEarnings,
            bonusCurrency = bonusCurrency,
            invitedFriends = invitedFriends,
            remainingInvites = remainingInvites
        )

        // Each is assigned only when its key was present, so a missing key keeps whatever value
        // BaseResponse sets, while {"status":null} overwrites it with null.
        if (messagePresent) {
            result.message = message
        }
        if (statusPresent) {
            result.status = status
        }
        return result
    }

    /**
     * As with InvitedFriend, a null value needs nullSafe(); all six keys are written, including
     * the inherited message and status.
     */
    override fun toJson(writer: JsonWriter, value_: InvitedFriendsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_earnings")
        nullableBigDecimalAdapter.toJson(writer, value_.totalEarnings)
        writer.name("bonus_currency")
        nullableStringAdapter.toJson(writer, value_.bonusCurrency)
        writer.name("invited_friends")
        nullableListOfInvitedFriendAdapter.toJson(writer, value_.invitedFriends)
        writer.name("remaining_invites")
        nullableIntAdapter.toJson(writer, value_.remainingInvites)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
