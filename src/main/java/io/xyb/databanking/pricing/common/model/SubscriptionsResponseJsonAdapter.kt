/*
 * Converts SubscriptionsResponse to and from a JSON object holding the single key
 * TCC_COLLECTIONS_SUBSCRIPTION, whose value goes through a FeeResponse adapter obtained once from
 * Moshi. Unlike required fields, the fee may be missing or null; both cases leave it null, so
 * reading never fails because it is absent.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class SubscriptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("TCC_COLLECTIONS_SUBSCRIPTION")

    private val nullableFeeResponseAdapter: JsonAdapter<FeeResponse?> = moshi.adapter(FeeResponse::class.java, emptySet(),
            "incomingFxSubscription")

    override fun fromJson(reader: JsonReader): SubscriptionsResponse {
        var feeOptVal: FeeResponse? = null

        reader.beginObject()
        // Other keys are skipped whole, and if the key repeats, the last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feeOptVal = nullableFeeResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionsResponse(
                feeOptVal
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TCC_COLLECTIONS_SUBSCRIPTION")
        // A null fee is handed to the nullable adapter instead of being left out, so the key is
        // always named.
        nullableFeeResponseAdapter.toJson(writer, value.incomingFxSubscription)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("SubscriptionsResponse")
            .append(')').toString()
    }
}
