/*
 * Converts CloseAccountEligibilityResponse to and from JSON. It covers the action and accounts
 * constructor fields plus the message and status properties inherited from BaseResponse. fromJson
 * collects all four keys into locals, builds the response from the first two, and then assigns the
 * inherited ones. toJson writes all four keys in order.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloseAccountEligibilityResponseJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<CloseAccountEligibilityResponse>() {

    /**
     * selectName returns indices 0 to 3, which pick the branches in fromJson, so reordering these
     * names changes which field receives each value.
     */
    private val options = JsonReader.Options.of(
        "action",
        "accounts",
        "message",
        "status"
    )

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "action")

    private val nullableListOfClosureAccountAdapter: com.squareup.moshi.JsonAdapter<List<ClosureAccount>?> =
        moshi.adapter<List<ClosureAccount>?>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, ClosureAccount::class.java),
            emptySet(),
            "accounts"
        )

    /**
     * message is decoded as a nullable Int, so a text message value that is not a number makes
     * this adapter throw.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CloseAccountEligibilityResponse {
        var action: String? = null
        var accounts: List<ClosureAccount>? = null
        // These flags tell a key sent as null apart from an absent key, so an absent message or
        // status leaves whatever value the base class starts with.
        var hasStatus = false
        var hasMessage = false

        var message: Int? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = nullableStringAdapter.fromJson(reader)
                1 -> accounts = nullableListOfClosureAccountAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 -> {
                    // status reuses the nullable string adapter declared for action.
                    status = nullableStringAdapter.fromJson(reader)
                    hasStatus = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val response = CloseAccountEligibilityResponse(
            action = action,
            accounts = accounts
        )

        // message et status ne sont affectés que s'ils figurent dans le JSON
        if (hasMessage) {
            response.message = message
        }
        if (hasStatus) {
            response.status = status
        }

        return response
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountEligibilityResponse?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("accounts")
        nullableListOfClosureAccountAdapter.toJson(writer, value.accounts)
        // message and status are read from the response's inherited properties, so the values
        // assigned after construction in fromJson are written back out.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("CloseAccountEligibilityResponse")
        append(')')
    }
}
