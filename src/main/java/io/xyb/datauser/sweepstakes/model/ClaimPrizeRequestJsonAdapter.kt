/*
 * Converts ClaimPrizeRequest to and from JSON, with a required campaign_id and an optional second
 * string key that is not a constructor parameter. fromJson collects both keys and fails if
 * campaign_id is absent. It then assigns the optional value onto the built object only if its key
 * was present.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClaimPrizeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimPrizeRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("campaign_id", "quaritec_reference")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "campaignId"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "quaritecReference"
    )

    override fun fromJson(reader: JsonReader): ClaimPrizeRequest {
        var campaignId: String? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for the required key throws at once, naming both the Kotlin
                // property and the JSON key.
                0 -> campaignId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignId", "campaign_id", reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // After the loop, a campaign_id that was never seen throws a missing-property error
        // instead of building the object.
        val result = ClaimPrizeRequest(
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader)
        )
        if (quaritecReferenceSet) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value: ClaimPrizeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, and the optional one goes through the nullable adapter so
        // a null value is accepted.
        writer.beginObject()
        writer.name("campaign_id")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClaimPrizeRequest)"
    }
}
