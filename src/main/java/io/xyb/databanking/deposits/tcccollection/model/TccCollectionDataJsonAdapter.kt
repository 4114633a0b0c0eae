/*
 * Reads and writes TccCollectionData JSON through Moshi. fromJson accepts keys in any order and
 * requires "fee". It allows "subscription" and "selected_target_account" to be null or absent, and
 * also collects the optional "message" and "status". After the object closes, it builds the data
 * from the three model fields, then assigns message and status only when their keys appeared.
 * toJson writes all five keys in a fixed order.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TccCollectionDataJsonAdapter(moshi: Moshi) : JsonAdapter<TccCollectionData>() {
    /**
     * Positions map to the when branches in fromJson: fee is 0, subscription 1,
     * selected_target_account 2, message 3 and status 4. Reordering this list means renumbering
     * those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("fee", "subscription", "selected_target_account", "message", "status")

    private val tccFeeAdapter: JsonAdapter<TccFee> = moshi.adapter<TccFee>(
            TccFee::class.java,
            emptySet(),
            "fee"
    )

    private val nullableTccSubscriptionAdapter: JsonAdapter<TccSubscription?> = moshi.adapter<TccSubscription?>(
            TccSubscription::class.java,
            emptySet(),
            "subscription"
    )

    private val nullableTccSelectedTargetAccountAdapter: JsonAdapter<TccSelectedTargetAccount?> =
            moshi.adapter<TccSelectedTargetAccount?>(
            TccSelectedTargetAccount::class.java,
            emptySet(),
            "selectedTargetAccount"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "status"
    )

    override fun fromJson(reader: JsonReader): TccCollectionData {
        var fee: TccFee? = null
        var subscription: TccSubscription? = null
        var selectedTargetAccount: TccSelectedTargetAccount? = null
        var message: Int? = null
        // The Set flags separate a missing key from an explicit null, so an absent key leaves the
        // object's own message or status as it was.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fee fails here at once, while a missing fee fails only after
                // endObject.
                0 -> fee = tccFeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                // A null value and a missing key both leave subscription null, since no flag is
                // kept for it.
                1 -> subscription = nullableTccSubscriptionAdapter.fromJson(reader)
                2 -> selectedTargetAccount = nullableTccSelectedTargetAccountAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps nested objects under unknown keys from being
                    // read as fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only fee must be present; for example, an object with just "subscription" raises a
        // missing-property error for fee.
        return TccCollectionData(
                fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
                subscription = subscription,
                selectedTargetAccount = selectedTargetAccount
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * Passing null throws, so callers writing nullable values must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TccCollectionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        tccFeeAdapter.toJson(writer, value_.fee)
        writer.name("subscription")
        nullableTccSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("selected_target_account")
        nullableTccSelectedTargetAccountAdapter.toJson(writer, value_.selectedTargetAccount)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Capacity 39 fits GeneratedJsonAdapter(TccCollectionData) exactly: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(')
        append("TccCollectionData")
        append(')')
    }
}
