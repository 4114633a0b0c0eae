/*
 * Converts Pricing to and from a JSON object of six keys, each holding a nested tier object that
 * one shared PricingTier adapter reads and writes. fromJson accepts keys in any order and records
 * which ones appeared in a bit mask. It then builds Pricing with the plain constructor when all
 * six were present, or otherwise with the Kotlin defaults constructor, which it finds by
 * reflection once and caches. toJson always writes all six keys in a fixed order.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PricingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pricing>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson and the bit each branch clears, from bit 1 for index 0 up to 0x20 for index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("free_package_eur",
            "free_package_gbp", "paid_package_eur", "paid_package_gbp", "tier_3_eur",
            "tier_3_gbp")

    private val pricingTierAdapter: JsonAdapter<PricingTier?> =
            moshi.adapter(PricingTier::class.java, emptySet(), "freeTierEur")

    /**
     * Looked up on the first parse that lacks a key and reused afterwards; concurrent first parses
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Pricing>? = null

    override fun fromJson(reader: JsonReader): Pricing {
        // Each bit that is still set marks a field absent from the JSON.
        var mask = -1
        var freeTierEur: PricingTier? = null
        var freeTierUK: PricingTier? = null
        var paidTierEU: PricingTier? = null
        var paidTierUK: PricingTier? = null
        var premiumTierEU: PricingTier? = null
        var premiumTierUK: PricingTier? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    freeTierEur = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    freeTierUK = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    paidTierEU = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    paidTierUK = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    premiumTierEU = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    premiumTierUK = this.pricingTierAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 5 of -1 leaves -64, so this test means every key was present. If only
        // free_package_eur and paid_package_eur are present, bits 0 and 2 are cleared, mask is -6,
        // and the defaults constructor below is used.
        if (mask == -64) {
            return Pricing(
                    freeTierEur = freeTierEur,
                    freeTierUK = freeTierUK,
                    paidTierEU = paidTierEU,
                    paidTierUK = paidTierUK,
                    premiumTierEU = premiumTierEU,
                    premiumTierUK = premiumTierUK
            )
        }
        // Some fields were missing: use the defaults constructor so they keep their default values.
        val localConstructor: Constructor<Pricing> = this.constructorRef
                ?: Pricing::class.java.getDeclaredConstructor(PricingTier::class.java,
                        PricingTier::class.java, PricingTier::class.java, PricingTier::class.java,
                        PricingTier::class.java, PricingTier::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Each bit still set in the mask makes the constructor ignore that argument and use the
        // parameter's default, so with mask -6 only freeTierEur and paidTierEU are taken from the
        // JSON; the final null fills the marker parameter.
        return localConstructor.newInstance(
                freeTierEur,
                freeTierUK,
                paidTierEU,
                paidTierUK,
                premiumTierEU,
                premiumTierUK,
                mask,
                null
        )
    }

    /**
     * A null Pricing is rejected rather than written as JSON null, while null tiers inside it are
     * handed on to the tier adapter.
     */
    override fun toJson(writer: JsonWriter, value: Pricing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_package_eur")
        this.pricingTierAdapter.toJson(writer, value.freeTierEur)
        writer.name("free_package_gbp")
        this.pricingTierAdapter.toJson(writer, value.freeTierUK)
        writer.name("paid_package_eur")
        this.pricingTierAdapter.toJson(writer, value.paidTierEU)
        writer.name("paid_package_gbp")
        this.pricingTierAdapter.toJson(writer, value.paidTierUK)
        writer.name("tier_3_eur")
        this.pricingTierAdapter.toJson(writer, value.premiumTierEU)
        writer.name("tier_3_gbp")
        this.pricingTierAdapter.toJson(writer, value.premiumTierUK)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Pricing).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Pricing").append(')')
    }
}
