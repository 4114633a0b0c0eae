/*
 * Reads and writes VirtualCardCreationAvailability as a JSON object with the keys blocked,
 * blocked_until and fee_charging_details. fromJson walks the object once, matches each key against
 * a fixed options table and hands its value to a per-type adapter from the Moshi instance. It then
 * builds the model, requiring only blocked. toJson writes the three keys in a fixed order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class VirtualCardCreationAvailabilityJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualCardCreationAvailability>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list means
     * reordering the when branches too.
     */
    private val options = JsonReader.Options.of("blocked", "blocked_until", "fee_charging_details")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "blocked")

    private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "blockedUntil")

    private val nullableVirtualCardFeeChargingDetailsAdapter =
        moshi.adapter<VirtualCardFeeChargingDetails?>(VirtualCardFeeChargingDetails::class.java, emptySet(), "feeChargingDetails")

    override fun fromJson(reader: JsonReader): VirtualCardCreationAvailability {
        // Kept nullable so that, after the loop, null means the key never appeared.
        var blocked: Boolean? = null
        var blockedUntil: Date? = null
        var feeChargingDetails: VirtualCardFeeChargingDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for blocked is rejected at once, unlike the two
                    // nullable fields.
                    blocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocked", "blocked", reader)
                }
                1 -> blockedUntil = nullableDateAdapter.fromJson(reader)
                2 -> feeChargingDetails = nullableVirtualCardFeeChargingDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing blocked fails here, while a missing blocked_until or fee_charging_details just
        // stays null.
        return VirtualCardCreationAvailability(blocked = blocked ?: throw Util.missingProperty("blocked", "blocked", reader),blockedUntil =blockedUntil, feeChargingDetails =feeChargingDetails)
    }

    override fun toJson(writer: JsonWriter, value: VirtualCardCreationAvailability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocked")
        booleanAdapter.toJson(writer, value.blocked)
        writer.name("blocked_until")
        nullableDateAdapter.toJson(writer, value.blockedUntil)
        writer.name("fee_charging_details")
        nullableVirtualCardFeeChargingDetailsAdapter.toJson(writer, value.feeChargingDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualCardCreationAvailability)"
}
